/*
 * Wraps the AndroidX permission checks as Java-callable statics: a single-permission grant test,
 * an all-of test built on it that returns true for an empty list, and the rationale query an
 * activity makes before asking again.
 */
package app.ui.dispatch

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * Only PERMISSION_GRANTED counts as granted; any other result reads as denied.
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True when every one of the permissions is granted. */
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { isPermissionGranted(context, it) }

    /**
     * Needs an Activity rather than a Context, since the rationale depends on the activity's
     * earlier requests.
     */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
