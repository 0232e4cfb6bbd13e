package app.callbacks

import dbnews.coroutines.NewsRepository

suspend fun noInterestedEffectPushCache(pushCacheId: Long) {
    NewsRepository.instance.markNoInterestedEffect(pushCacheId)
}
<<<<<<< HEAD

/** A news the reader has acted on: its queued local push is dropped. */
private suspend fun NewsRepository.markNoInterestedEffect(newsId: Long) = clearByNewsId(newsId)

object NoInterestedEffectPushCacheJob {
    suspend fun run(newsId: Long) = noInterestedEffectPushCache(newsId)
}
||||||| 8e9f4bb9
=======

/** The like/share update's step that takes the news out of the push cache (widget/UpdateLikeShareJob). */
object NoInterestedEffectPushCacheJob {
    suspend fun run(newsId: Long) = noInterestedEffectPushCache(newsId)
}
>>>>>>> s2-lists
