package app.comment2

/**
 * Receives the chosen index. No range is checked here.
 */
interface PositionListener {
    fun onSelected(position: Int)
}
