package picker

/** LocationActivity's close button (kind 0 closes the screen): the first-commit shared click listener. */
typealias CardClickListener = app.settings.ClickDispatcher
