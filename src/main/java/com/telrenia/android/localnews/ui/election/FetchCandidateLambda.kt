package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService

object FetchCandidateLambda : Function1<NewsApiService, Any> {

    override fun invoke(service: NewsApiService): Any = service.getCandidateList()
}
