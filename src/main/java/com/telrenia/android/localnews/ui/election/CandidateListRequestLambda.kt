package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService

object CandidateListRequestLambda : Function1<NewsApiService, Any> {

    override fun invoke(service: NewsApiService): Any = service.getCandidateH2H(HashMap())
}
