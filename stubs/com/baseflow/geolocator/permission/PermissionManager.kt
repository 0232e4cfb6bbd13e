// Stand-in for baseflow geolocator's PermissionManager (not served on Maven Central): the called member only.
// It reads the location permissions the manifest asks for and which of them are granted.
package com.baseflow.geolocator.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.baseflow.geolocator.errors.PermissionUndefinedException

class PermissionManager {
    @Throws(PermissionUndefinedException::class)
    fun checkPermissionStatus(context: Context): LocationPermission {
        val requested = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val foreground = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .filter { it in requested }
        if (foreground.isEmpty()) throw PermissionUndefinedException()
        val granted = { permission: String -> context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED }
        if (foreground.none(granted)) return LocationPermission.denied
        val background = Manifest.permission.ACCESS_BACKGROUND_LOCATION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && background in requested && !granted(background)) {
            return LocationPermission.whileInUse
        }
        return LocationPermission.always
    }
}
