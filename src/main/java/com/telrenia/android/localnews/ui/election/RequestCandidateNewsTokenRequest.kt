package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService

class RequestCandidateNewsTokenRequest(
    private val viewModel: ElectionViewModel
) : (NewsApiService) -> Any? {

    override fun invoke(service: NewsApiService): Any? {
        val map = HashMap<String, Any>()
        map["token"] = viewModel.candidateToken
        return service.getCandidateNews(map)
    }
}
