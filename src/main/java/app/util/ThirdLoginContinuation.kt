/*
 * Finishes a third-party login. It runs the thirdLogin request through UserServiceProvider, passes
 * errors to onError and ignores an answer that has no account. On success it uploads the user's
 * info and compares the account's language with the app's default language. If they match, it
 * saves the session, refreshes user state, clears the stored FCM token and reloads the block lists
 * before calling onSuccess. If they differ, it saves the session, clears data, switches the
 * language and posts a restart command, and onSuccess is not called.
 */
package app.util

import app.bus.AppViewModelHolder
import app.callbacks.ConfigSync
import app.language.LanguageManager
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.news.task.AppLog
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV

suspend fun ThirdLoginContinuation(request: LoginReq, onError: ((Throwable) -> Unit)?, onSuccess: (suspend (AuthModel) -> Unit)?) {
    UserServiceProvider.collect(
        flow = UserServiceProvider.requestFlow { thirdLogin(request) },
        onError = { error -> onError?.invoke(error) },
        onSuccess = { authModel ->
            // An answer without an account is no login.
            if (authModel == null) return@collect
            UserCenter.checkAndUploadInfo(authModel.user)
            val defaultLanguage = LanguageManager.instance.defaultLanguage
            val languageChanged = authModel.user.appLanguage != defaultLanguage
            if (!languageChanged) {
                // The fuller refresh (clearing media follows and the cached For-you feed, then
                // flushing the log) runs only when saveAuthModel returns false. A RefreshUserEvent
                // is posted on both branches.
                if (!UserCenter.saveAuthModel(authModel)) {
                    LoginUtil.cleanMediaFollow()
                    AppViewModelHolder.getEventViewModel()?.post(false, RefreshUserEvent::class.java.name, RefreshUserEvent())
                    LoginUtil.repository.refreshNewsAfterLogin()
                    AppLog.logger.flush()
                } else {
                    AppViewModelHolder.getEventViewModel()?.post(false, RefreshUserEvent::class.java.name, RefreshUserEvent())
                }
                // 清除已保存的FCM token
                try { MMKV.defaultMMKV().encode("FCM_TOKEN", "") } catch (e: Exception) { e.toString() }
                // The token is blanked in MMKV and cleared through FCMService, and the block lists
                // are cleared and then reloaded. All of this happens before onSuccess runs.
                FCMService.clearToken()
                BlockUserHelper.clearBlockLists()
                BlockUserHelper.reloadBlockLists()
                onSuccess?.invoke(authModel)
            } else {
                // 用户语言与当前语言不同：切换到用户的语言并重启应用
                UserCenter.saveAuthModel(authModel)
                LoginUtil.cleanData()
                Thread.currentThread().name
                // The order here is: set the language, rewrap the application context, clear the
                // config cache, and post RestartAppCommand last.
                LanguageManager.instance.setLanguage(NewsApplication.INSTANCE, authModel.user.appLanguage)
                LanguageManager.instance.wrapContext(NewsApplication.INSTANCE)
                ConfigSync.instance.cleanCache()
                AppViewModelHolder.getEventViewModel()?.post(false, RestartAppCommand::class.java.name, RestartAppCommand())
            }
        }
    )
}

/** Another account logged in: the For-you feed cached for the last one goes, so the feed loads afresh. */
private suspend fun dbnews.coroutines.NewsRepository.refreshNewsAfterLogin() = db.foryouNewsDao().clearForyouNews()
