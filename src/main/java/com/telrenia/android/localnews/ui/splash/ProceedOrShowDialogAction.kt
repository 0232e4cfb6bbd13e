package com.telrenia.android.localnews.ui.splash

import app.ui.dialog.FullScreenPermissionDialog
import app.ui.dialog.NotificationPermissionDialog
import app.util.DeviceCompat

/**
 * Proceeds at once with the notification dialog when notifications are off or full-screen intents are
 * already usable; otherwise the full-screen dialog is shown first and proceeds.
 */
class ProceedOrShowDialogAction(private val activity: SplashActivity2, private val dialog: NotificationPermissionDialog) : () -> Unit {
    override fun invoke() {
        if (com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
            if (DeviceCompat.canUseFullScreenIntent(activity)) {
                activity.goMain(dialog)
            } else {
                // Ask for the full screen permission first, then continue
                val fullScreenDialog = FullScreenPermissionDialog()
                fullScreenDialog.onResult = ProceedAfterFullScreenDialogAction(activity, fullScreenDialog)
                fullScreenDialog.show(activity.supportFragmentManager)
            }
        } else {
            activity.goMain(dialog)
        }
    }
}
