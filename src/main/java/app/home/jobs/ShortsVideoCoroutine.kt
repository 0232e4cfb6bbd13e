package app.home.jobs

import app.network.api.NewsApiService

class ShortsVideoCoroutine(private val token: String) {
    suspend fun run(api: NewsApiService): Any {
        // A new request map is built on every call, with the token sent as given.
        return api.loadShortVideoFeed(HashMap<String, Any>().apply {
            put("token", token)
            put("refresh_mode", 0)
        })
    }
}
