package notification

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.storage.PrefStore
import com.telrenia.android.localnews.NewsApplication
import fcm.FcmNotifyManager

/**
 * The move to a new app: the update check names the new app's package and its splash class
 * (setTarget). Once that app is installed this one stops pushing and its splash opens the new app
 * instead (check). Also tells when the notification bar holds the most pushes the config allows.
 */
object NotificationChecker {

    fun setTarget(packageName: String, splashClassName: String) {
        PrefStore.putString("key_new_app_package", packageName)
        PrefStore.putString("key_new_app_splash", splashClassName)
    }

    /** True when the new app is installed. */
    fun isEnabled(): Boolean {
        val pkg = PrefStore.getString("key_new_app_package")
        if (pkg.isNullOrEmpty()) return false
        return try {
            NewsApplication.appContext().packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun isPushBlocked(context: Context) = isEnabled()

    fun isSuppressed(context: Context) = isEnabled()

    fun isNotificationBlocked(context: Context) = isEnabled()

    /** Opens the new app's splash when it is installed; true when it was opened. */
    fun check(context: Context): Boolean {
        if (!isEnabled()) return false
        val pkg = PrefStore.getString("key_new_app_package")
        val splash = PrefStore.getString("key_new_app_splash")
        val intent = if (splash.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(pkg) ?: return false
        } else {
            Intent().setComponent(ComponentName(pkg, splash))
        }
        return try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: Exception) {
            false
        }
    }

    /** True when the app's pushes in the bar reach the configured maximum (read by trimNotifications). */
    fun isNotificationBarFull(context: Context): Boolean {
        val max = NewsApplication.maxNoticeShowSize
        return max != -1 && FcmNotifyManager.getActiveNoticeCount() >= max
    }
}
