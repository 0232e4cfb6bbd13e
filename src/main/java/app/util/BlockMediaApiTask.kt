package app.util

import app.network.api.NewsApiService

class BlockMediaApiTask(
    private val mediaId: Int
) {
    suspend operator fun invoke(api: NewsApiService): Any {
        val req =
            hashMapOf<String, Any>("type" to 1, "media_id" to mediaId)
        return api.reportMedia(req)
    }
}
