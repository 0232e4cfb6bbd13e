package picker

/** Allow in LocationActivity's location-permission dialog: the first-commit listener that asks for the permission. */
internal typealias PermissionConfirmAction = app.settings.LocationPermissionClickListener
