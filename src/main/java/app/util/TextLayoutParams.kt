package app.util

/** How the detail text is laid out to split it into paragraphs: size, width and line spacing in pixels. */
class TextLayoutParams(
    val textSize: Float,
    val width: Int,
    val lineSpace: Float,
    val letterSpace: Float = 0f,
    val lineMulti: Float = 1f
)
