package picker

/** Close in LocationActivity's location-permission dialog: the first-commit listener that reports the location as failed. */
typealias PermissionCancelAction = app.settings.LocationClickTrackerListener
