package decoration

/** The city search's row lines: app.decoration.DividerDecoration(context, line height, color). */
typealias LineItemDecoration = app.decoration.DividerDecoration
