/*
 * Groups text size, width and spacing; the line multiplier defaults to 1.
 */
package app.util

internal data class MeasureParam(
    val textSize: Float,
    val width: Int,
    val lineSpace: Float,
    val lineMulti: Float = 1f,
    val letterSpace: Float = 0.01f,
)
