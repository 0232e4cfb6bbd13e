package dialog

/** The city search's admin-area step: the cities of a region's admin area. */
typealias AdminSelectDialog = app.ui.dialog.CityNetSelectBottomDialog
