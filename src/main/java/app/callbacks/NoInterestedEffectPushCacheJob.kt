package app.callbacks

import dbnews.coroutines.NewsRepository

suspend fun noInterestedEffectPushCache(pushCacheId: Long) {
    NewsRepository.instance.markNoInterestedEffect(pushCacheId)
}

/** A news the reader has acted on: its queued local push is dropped. */
private suspend fun NewsRepository.markNoInterestedEffect(newsId: Long) = clearByNewsId(newsId)

object NoInterestedEffectPushCacheJob {
    suspend fun run(newsId: Long) = noInterestedEffectPushCache(newsId)
}
