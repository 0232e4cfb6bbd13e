package preload

import android.content.Context
import app.network.api.UserCenter
import app.network.auth.TokenRefreshInterceptor
import app.storage.PrefStore
import app.util.AppDispatchers
import com.telrenia.android.localnews.model.AuthModel
import json.GsonProvider
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The user's session token, made ready before the jobs that need it: the stored login's token, else one init request
 * (enter/init) at a time; listeners that come while it runs wait in pendingCallbacks and hear the result after it.
 */
object PreloadManager {
    interface PreloadListener {
        fun onResult(result: InitResult)
    }

    /** The token the init gave, null when it failed. */
    data class InitResult(val token: String?)

    @Volatile
    var preloadToken: String? = null
    val isLoading = AtomicBoolean(false)
    val pendingCallbacks = ArrayList<PreloadListener>()

    fun preload(context: Context, listener: PreloadListener?) {
        if (preloadToken.isNullOrEmpty()) {
            preloadToken = try {
                GsonProvider.getGson().fromJson(PrefStore.getString("key_auth_model"), AuthModel::class.java)?.token
            } catch (e: Exception) {
                null
            }
        }
        val token = preloadToken
        if (!token.isNullOrEmpty()) {
            listener?.onResult(InitResult(token))
            return
        }
        if (listener != null) {
            synchronized(pendingCallbacks) { pendingCallbacks.add(listener) }
        }
        startPreloading(context)
    }

    fun startPreloading(context: Context) {
        if (!isLoading.compareAndSet(false, true)) return
        AppDispatchers.ioScope.launch {
            val token = try {
                TokenRefreshInterceptor().fetchAuthModel()?.data?.let {
                    UserCenter.applyAuthModel(it)
                    it.token
                }
            } catch (e: Exception) {
                null
            }
            preloadToken = token
            isLoading.set(false)
            val callbacks = synchronized(pendingCallbacks) { pendingCallbacks.toList().also { pendingCallbacks.clear() } }
            callbacks.forEach { it.onResult(InitResult(token)) }
        }
    }
}
