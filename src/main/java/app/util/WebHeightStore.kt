package app.util

/** The article page's content height as its script last reported it, in pixels. */
object WebHeightStore {
    var jsContentHeight = 0
}
