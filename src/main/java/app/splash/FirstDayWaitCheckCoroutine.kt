/*
 * Before leaving the splash, asks for at most one missing permission, checking notifications first
 * and full-screen intents second, and otherwise calls goMain at once with null.
 */
package app.splash

import app.ui.dialog.FullScreenPermissionDialog
import app.ui.dialog.NotificationPermissionDialog
import app.util.DeviceCompat
import com.blankj.utilcode.util.NotificationUtils
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.ui.splash.SplashActivity2

internal fun firstDayWaitCheck(activity: SplashActivity2) {
    if (!NotificationUtils.areNotificationsEnabled()) {
        // The flag stays true from the moment the dialog is shown until its callback clears it,
        // just before goMain receives the dialog.
        AppConfig2.permissionDialogShowing = true
        NotificationPermissionDialog().apply {
            onResult = {
                AppConfig2.permissionDialogShowing = false
                activity.goMain(this)
            }
        }.show(activity.supportFragmentManager)
    } else if (!DeviceCompat.canUseFullScreenIntent2(activity)) {
        AppConfig2.permissionDialogShowing = true
        FullScreenPermissionDialog().apply {
            onGranted = {
                AppConfig2.permissionDialogShowing = false
                activity.goMain(this)
            }
        }.show(activity.supportFragmentManager)
    } else {
        activity.goMain(null)
    }
}
