package app.home.jobs

import app.network.api.NewsApiService

/**
 * Suspend step of getForyouTopMediaList: fetches the top media list.
 */
internal suspend fun foryouTopMedia(api: NewsApiService): Any? =
    api.getTopNewsMediaList()
