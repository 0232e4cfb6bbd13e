package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import city.location.CityLocator
import app.util.BlockUserHelper

suspend fun recommendNewsLoader(
    viewModel: NewsDetailViewModel,
    news: News,
    channel: String?,
    keyWord: String?,
    cid: Int,
    cityId: String?
) {

    val totalList = viewModel.newsRepository.getNewsList(news, channel, keyWord)
    val filteredList = totalList.filter { item ->
        (channel == "historyToday") || !BlockUserHelper.isNewsBlocked(item)
    }
    viewModel.newsLiveData.postValue(filteredList)

    // Maps the source channel to the request type of the recommendation API
    val recommendType = when (channel ?: news.type) {
        "hot_word", "foryou", "pop_recommend", "push", "top" -> 8
        "follow" -> 3
        "local" -> 1
        "media" -> 4
        "preference" -> 2
        "search" -> 5
        "topic" -> 9
        "weather" -> 10
        else -> 6
    }

    if (filteredList.size < 10 || recommendType == 10) {
        val req = RecommendNewsReq(recommendType, 0, 10)
        when (recommendType) {
            1 -> req.city = CityLocator.getCityName2()
            2 -> req.cid = cid
            4 -> req.mediaId = news.mediaId
            5 -> req.keyWord = keyWord
            10 -> req.cityId = cityId.orEmpty()
        }
        viewModel.requestRecommend(req, news, channel, keyWord)
    }
}
