/*
 * Applies a newly chosen app language. It stores the language through LanguageManager and copies
 * it onto the current user when one exists. It then refreshes the app shortcuts, clears login data
 * and the config cache, posts a RestartAppCommand, and closes the activity.
 */
package com.telrenia.android.localnews.ui.settings

import app.network.api.UserCenter
import app.bus.AppViewModelHolder
import app.callbacks.ConfigSync
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import kotlinx.coroutines.CoroutineScope
import app.language.LanguageManager
import app.util.AppShortcutHelper
import app.util.LoginUtil

class LanguageChangeCoroutine(
    private val activity: SelectLanguageActivity,
    private val language: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LanguageManager.setLanguage(activity.applicationContext, language)
        val user = UserCenter.getUser()
        // With no user, the user record is skipped and every other step still runs.
        if (user != null) {
            user.appLanguage = language
            UserCenter.updateUser(user)
        }
        AppShortcutHelper.updateShortcut(NewsApplication.INSTANCE)
        LoginUtil.cleanData()
        ConfigSync.instance.cleanCache()

        // The restart command is posted before finish(); if eventViewModel is null, nothing is
        // posted and the activity still finishes.
        AppViewModelHolder.eventViewModel?.post(
            false, RestartAppCommand::class.java.name, RestartAppCommand()
        )
        activity.finish()
    }
}
