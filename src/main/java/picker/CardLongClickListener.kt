package picker

/** The long press on LocationActivity's close button: the first-commit listener (left to the view). */
typealias CardLongClickListener = app.settings.LocationLongClickListener
