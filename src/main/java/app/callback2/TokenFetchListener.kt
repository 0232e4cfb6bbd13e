/*
 * Bridges three callbacks to target. A failed task prints its stack trace and calls target's
 * function with null. An activity result carrying a Uri starts an avatar upload on the activity's
 * lifecycle scope. A pull-to-refresh reloads a NewsPreferenceFragment and logs the click.
 */
package app.callback2

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnFailureListener
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import app.localnews.NewsPreferenceFragment
import app.util.Analytics
import kotlinx.coroutines.launch

class TokenFetchListener(
    @JvmField val target: Any
) : OnFailureListener,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?> {

    override fun onFailure(it: Exception) {
        val onGet = target as Function1<Any?, *>
        it.printStackTrace()
        onGet.invoke(null)
    }

    override fun onActivityResult(o: Any?) {
        val u = target as ModifyNickNameActivity
        val it = o as Pair<*, *>

        // Only a non-null Uri in the pair's second slot leads to an upload, and the whole pair is
        // passed along with it.
        val url = it.second as Uri?
        url?.also { url0 ->
            u.lifecycleScope.launch {
                u.uploadAvatar(it, url0)
            }
        }
    }

    override fun onRefresh() {
        val u = target as NewsPreferenceFragment

        u.scheduleReload()
        val category = u.category
        // A null category is logged as the text "null".
        Analytics.logEvent("Sum_Refresh_Click", "From", category?.name.toString())
    }

}
