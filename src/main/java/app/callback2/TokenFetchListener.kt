package app.callback2

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import common.ListenerRegistry
import media.EventFlags
import media.PlayerContract
import app.localnews.NewsPreferenceFragment
import app.util.Analytics
import kotlinx.coroutines.launch
import java.io.IOException

class TokenFetchListener(
    @JvmField val target: Any
) : ListenerRegistry.FinishedListener,
    Continuation<Any?, Any?>,
    OnFailureListener,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any> {

    @Throws(Exception::class)
    override fun then(it: Task<Any?>): String {
        // A failed task whose cause is an IOException rethrows that IOException here.
        val result = it.getResult(IOException::class.java)
        if (result != null) {
            result as Bundle
            // Keys are checked in order: registration_id, then unregistered, then error. Error
            // "RST" maps to INSTANCE_ID_RESET, and any other error text becomes the message.
            return result.getString("registration_id") ?: result.getString("unregistered") ?: result.getString("error")?.let {
                if ("RST" == it) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                throw IOException(it)
            } ?: run {
                result.toString()
                Throwable()
                // A bundle with none of the three keys is treated like a null result.
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        throw IOException("SERVICE_NOT_AVAILABLE")

    }

    override fun onFailure(it: Exception) {
        val onGet = target as Function1<Any?, *>
        it.printStackTrace()
        // After the stack trace is printed, the callback receives null to mark failure.
        onGet.invoke(null)
    }

    override fun onActivityResult(o: Any?) {
        val u = target as ModifyNickNameActivity
        val it = o as Pair<*, *>

        // Nothing happens when no Uri is returned. The upload runs in the activity's lifecycle
        // scope and is cancelled with it.
        val url = it.second as Uri?
        url?.also { url0 ->
            u.lifecycleScope.launch {
                u.uploadAvatar(it, url0)
            }
        }
    }

    override fun onRefresh() {
        val u = target as NewsPreferenceFragment

        u.refreshList()
        val sumRefreshClick = Analytics
        val category = u.category
        // A null category logs a null "From" value.
        sumRefreshClick.logEvent("Sum_Refresh_Click", "From", category?.getName())
    }

    override fun onFinished(o: Any?, flags: EventFlags) {
        (o as PlayerContract.Listener).onEvents(PlayerContract.Events(flags))
    }

}
