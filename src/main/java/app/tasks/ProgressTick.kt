package app.tasks

import app.newsdetail.NewsPlayerHolder

/**
 * One tick of the detail voice player's progress loop: asks the holder's handler (its
 * ProgressUpdateCallback) to redraw the time and bar; the callback posts the next tick while playing.
 */
class ProgressTick(private val host: NewsPlayerHolder, private val what: Int) : Runnable {
    override fun run() {
        host.mainHandler.sendEmptyMessage(what)
    }
}

/** The player listener's name for the same tick. */
typealias ProgressUpdater = ProgressTick
