package start

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNotificationManager

/**
 * The device's notification service with the user's full-screen-alert setting, which Robolectric's lacks (it answers
 * no): as on Android 14, an app may use full-screen intents once it declares USE_FULL_SCREEN_INTENT and the user has
 * allowed it on the system's settings page (the start command's `allow` there).
 */
@Implements(NotificationManager::class)
class DeviceNotificationManager : ShadowNotificationManager() {
    companion object {
        @JvmStatic var fullScreenAllowed = false
    }

    @Implementation(minSdk = 34)
    protected fun canUseFullScreenIntent(): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        return fullScreenAllowed && info.requestedPermissions.orEmpty().contains(Manifest.permission.USE_FULL_SCREEN_INTENT)
    }
}
