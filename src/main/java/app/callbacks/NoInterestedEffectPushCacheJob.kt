package app.callbacks

import dbnews.coroutines.NewsRepository

suspend fun noInterestedEffectPushCache(pushCacheId: Long) {
    NewsRepository.instance.markNoInterestedEffect(pushCacheId)
}

/** The like/share update's step that takes the news out of the push cache (widget/UpdateLikeShareJob). */
object NoInterestedEffectPushCacheJob {
    suspend fun run(newsId: Long) = noInterestedEffectPushCache(newsId)
}
