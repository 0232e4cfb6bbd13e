package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService

object TokenRequestLambda : Function1<NewsApiService, Any> {

    override fun invoke(service: NewsApiService): Any {
        val map = HashMap<String, Any>()
        map["token"] = ""
        return service.searchElectionNews(map)
    }
}
