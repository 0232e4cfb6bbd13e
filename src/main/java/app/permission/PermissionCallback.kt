package app.permission

/**
 * The answer to a [PermissionRequest]: the permissions granted, and those denied with whether the
 * user asked not to be asked again.
 */
interface PermissionCallback {
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
    }
}
