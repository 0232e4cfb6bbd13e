package app.callbacks

import dbnews.coroutines.NewsRepository

suspend fun noInterestedEffectPushCache(pushCacheId: Long) {
    NewsRepository.instance.markNoInterestedEffect(pushCacheId)
}
