package app.news.task

/** The followed-media refresh's record: how many followed media its last full run loaded. */
class NewsMediaRequestTask {
    companion object {
        @Volatile
        var followedMediaCount = -1
            private set

        /** Called once MediaFollowRefreshTask has paged through the whole follow list. */
        fun setFollowTaskFinished(count: Int) {
            followedMediaCount = count
        }
    }
}
