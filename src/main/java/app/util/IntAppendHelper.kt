package app.util

/**
 * The mode flags of a bus subscription (observeHtmlImageEvent): bit 0 picks the sticky (UI-job)
 * bus of a pair, bit 1 the secondary pair of buses of EventViewModel.
 */
object IntAppendHelper {
    const val STICKY = 1
    const val SECONDARY = 2

    fun isSticky(mode: Int): Boolean = mode and STICKY != 0

    fun isSecondary(mode: Int): Boolean = mode and SECONDARY != 0
}
