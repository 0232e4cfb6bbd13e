package dbnews.coroutines

class FollowMedia(private val mediaId: Int, private val followFlag: Int, private val repository: NewsRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // Unfollowing drops the media's followed news
            if (followFlag == 0) repository.db.followNewsDao().deleteFollowNews(mediaId)
            // Update the media's follow status
            repository.db.newsMediaDao().updateNewsMediaStatus(followFlag, mediaId, System.currentTimeMillis().toString())
            // Pass the follow flag on to the media's news
            repository.db.newsDao().updateReadStatus(mediaId, followFlag)
        } catch (ex: Throwable) {
        }
    }
}
