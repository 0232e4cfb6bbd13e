/*
 * Works as a no-argument callback for AboutActivity. It creates the activity's loading dialog only
 * once, shows it, then asks the view model for a sign-in client.
 */
package com.telrenia.android.localnews.ui.settings

import app.ui.dialog.AppealViewModel

class AboutActivityAction(private val activity: AboutActivity) :
    () -> Unit {
    override fun invoke() {
        // The dialog is stored on the activity, so repeated calls reuse one instance.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = AppealViewModel()
        }
        activity.loadingDialog?.showDefault(
            activity.supportFragmentManager
        )
        activity.viewModel.getGoogleSignInClient(activity, true)
    }
}

/** The delete-account dialog's OK action (AboutActivity) is this sign-in-then-delete step. */
typealias DeleteAccountListener = AboutActivityAction
