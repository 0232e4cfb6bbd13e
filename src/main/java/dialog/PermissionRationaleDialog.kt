package dialog

/** The location-permission dialog LocationActivity shows before it asks for the permission. */
typealias PermissionRationaleDialog = app.ui.dialog.LocationPermissionDialog
