/*
 * A single-method interface, so a lambda can receive the selected position.
 */
package app.comment2

fun interface PositionListener {
    fun onSelected(position: Int)
}
