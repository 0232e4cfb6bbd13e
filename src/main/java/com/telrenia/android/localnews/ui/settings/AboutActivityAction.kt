package com.telrenia.android.localnews.ui.settings

import app.ui.dialog.AppealViewModel

/**
 * Shows the loading dialog, created once and reused, then starts third-party login.
 */
class AboutActivityAction(private val activity: AboutActivity) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = AppealViewModel()
        }
        activity.loadingDialog?.showDefault(
            activity.supportFragmentManager
        )
        activity.viewModel.thirdAuthLogin(activity, true)
    }
}
