package app.follow.media

/**
 * Starts the followed-media screen's first load: the screen hands its reload in as [Listener]
 * and loads nothing else until a refresh or a follow event.
 */
object FollowSyncProcessor {
    interface Listener {
        fun onSync()
    }

    fun maybeApply(listener: Listener) {
        listener.onSync()
    }
}
