/*
 * Set as the full-screen permission dialog's onResult, continuing the splash flow through goMain
 * with that dialog.
 */
package com.telrenia.android.localnews.ui.splash

import app.ui.dialog.FullScreenPermissionDialog

class ProceedAfterFullScreenDialogAction(
    private val activity: SplashActivity2,
    private val dialog: FullScreenPermissionDialog
) : () -> Unit {
    override fun invoke() {
        activity.goMain(dialog)
    }
}
