/*
 * Logs the user out by sending a logout-type init request, storing the returned account and
 * resetting local user state, and reports the outcome through loggedOut. run first reads and
 * parses the stored third-party auth JSON, then collects the request flow and passes each model to
 * handleLogout. handleLogout either switches to the account's language and asks the app to
 * restart, or saves the model, posts true and clears tokens, cached settings and block lists.
 * Events are posted through the shared event view model and are dropped when it is null.
 */
package app.home.jobs

import androidx.lifecycle.MutableLiveData
import app.network.api2.RetryPolicy
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import app.callbacks.ConfigSync
import java.util.concurrent.CancellationException
import json.GsonProvider
import app.language.LanguageManager
import app.news.task.AppLog
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.util.BlockUserHelper
import app.storage.PrefStore
import app.util.LoginUtil

class LogoutCoroutine(private val loggedOut: MutableLiveData<Boolean>, private val meViewModel: MeViewModel) {
    suspend fun run() {
        // Any failure to read or parse the stored auth is swallowed, so the logout goes ahead
        // regardless.
        try {
            var key = ""
            try {
                val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                if (stored != null) key = stored
            } catch (e: Exception) {
                e.toString()
            }
            GsonProvider.getGson().fromJson(key, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        val initType = InitType.createLogout()
        val requestFlow = UserServiceProvider.requestFlow {
            enterInit(initType)
        }
        val config = RetryPolicy(true) {
            it is CancellationException
        }
        // The first lambda posts false, marking the logout as not done. The second passes the
        // model to handleLogout.
        UserServiceProvider.collect(requestFlow, config, {
            loggedOut.postValue(false)
        }) { model ->
            handleLogout(model)
        }
    }

    private suspend fun handleLogout(model: AuthModel) {
        // Records whether true has already been posted, so that the catch block does not follow a
        // success with false.
        var posted = false
        try {
            UserCenter.checkAndUploadInfo(model.getUser())
            PrefStore.put("third_auth_key", null)
            model.getUser().getId()
            model.getUser().getAppLanguage()
            if (model.getUser().getAppLanguage() != LanguageManager.defaultLanguage) {
                // The account uses another language: apply it and restart the app
                UserCenter.saveAuthModel(model)
                // On this path loggedOut is never posted, and the restart command takes its place.
                LoginUtil.cleanData()
                switchLanguage(model)
                postRestartAppCommand()
                return
            }
            // The value chosen here decides the branch below. False also clears media follows and
            // the news table and flushes the log.
            val success = UserCenter.saveAuthModel(model)
            loggedOut.postValue(true)
            posted = true
            PrefStore.putString("FCM_TOKEN", "")
            FCMService.refreshToken()
            PrefStore.put("key_local_service", null)
            PrefStore.put("key_consume_category", emptyList<Any>())
            if (success) {
                postRefreshUserEvent()
            } else {
                LoginUtil.cleanMediaFollow()
                postRefreshUserEvent()
                meViewModel.newsDb.newsDao().clearAll()
                AppLog.logger.flush()
            }
            // The block lists are emptied and reloaded once the account data has changed.
            BlockUserHelper.clearBlockLists()
            BlockUserHelper.reloadBlockLists()
        } catch (e: Throwable) {
            if (!posted) loggedOut.postValue(false)
            // CancellationException is rethrown after false is posted, so the coroutine still
            // stops. Other errors are swallowed.
            if (e is CancellationException) throw e
            e.toString()
        }
    }

    /**
     * Applies the account's language to the application context and clears the ConfigSync cache.
     */
    private suspend fun switchLanguage(model: AuthModel) {
        Thread.currentThread().name
        val instance = LanguageManager
        val application = NewsApplication
        instance.setLanguage(application.appContext(), model.getUser().getAppLanguage())
        instance.wrapContext(application.appContext())
        ConfigSync.instance.cleanCache()
    }

    /**
     * When no event view model is available, nothing is posted and nothing is reported.
     */
    private fun postRefreshUserEvent() {
        val event = RefreshUserEvent()
        val eventViewModel = AppViewModelHolder.getEventViewModel()
        if (eventViewModel != null) {
            eventViewModel.post(false, RefreshUserEvent::class.java.name, event)
        }
    }

    private fun postRestartAppCommand() {
        val command = RestartAppCommand()
        val eventViewModel = AppViewModelHolder.getEventViewModel()
        if (eventViewModel != null) {
            eventViewModel.post(false, RestartAppCommand::class.java.name, command)
        }
    }
}

// The account's fields under the getter names this job reads them by.
private fun AuthModel.getUser() = user

private fun User.getId() = id

private fun User.getAppLanguage() = appLanguage
