package com.telrenia.android.localnews.ui.election

import app.network.api.NewsApiService

class CandidateNewsTokenRequest(
    private val viewModel: ElectionViewModel,
    private val peopleId: Int
) : (NewsApiService) -> Any? {

    override fun invoke(service: NewsApiService): Any? {
        val map = HashMap<String, Any>()
        map["token"] = viewModel.token
        map["people_id"] = peopleId
        return service.getCandidateNews(map)
    }
}
