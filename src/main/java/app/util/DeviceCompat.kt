/*
 * Answers device-capability questions for callers, each read fresh from system services or build
 * info, with no shared state and no required call order. Two of the methods differ only in an
 * added suffix, and one simply delegates to the other.
 */
package app.util

import app.util.DeviceUtils as DeviceInfo
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RomUtils
import java.util.Locale

object DeviceCompat {
    fun isSpecialRom(context: Context): Boolean {
        return if (RomUtils.isXiaomi()) {
            true
        } else {
            // Trimming every character up to and including space, then lowercasing, makes the
            // substring test ignore case and padding: " HUAWEI " becomes "huawei" and matches.
            val manufacturer = DeviceInfo.manufacturer().trim { it <= ' ' }.lowercase(Locale.getDefault())
            return manufacturer.contains("vivo") || manufacturer.contains("oppo") ||
                    manufacturer.contains("huawei") || manufacturer.contains("honor")
        }
    }

    fun hasCoarseLocationPermission(context: Context): Boolean {
        val perm = Manifest.permission.ACCESS_COARSE_LOCATION
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
    }

    fun areNotificationsEnabled2(context: Context): Boolean {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return nm.areNotificationsEnabled()
    }

    /**
     * Delegates unchanged, so both names always give the same answer.
     */
    fun canUseFullScreenIntent(context: Context): Boolean = canUseFullScreenIntent2(context)

    fun canUseFullScreenIntent2(context: Context): Boolean {
        // NotificationManager.canUseFullScreenIntent exists only from API 34, so older devices
        // skip the call and are reported as allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val m = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            m.canUseFullScreenIntent()
        } else true
    }
}
