package tasks

import home.MainLocalFragment

/**
 * Posted after the Local tab's pages are rebuilt and a tab is picked: kind 6 brings that tab's
 * list back to the top (and loads it) through [MainLocalFragment.scrollToTop].
 */
class ScrollRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            else -> (target as MainLocalFragment).scrollToTop()
        }
    }
}
