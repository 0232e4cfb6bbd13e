/*
 * Builds the city-news call for the flow helper. Given the API service, it sends a CityNewsReq
 * with the city name, the city code, the view model's deepLinkKeyword as cursor and a fixed 0. The
 * cursor is empty on page 0; on later pages it holds the token of the previous response.
 */
package app.home.jobs

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import home.NewsViewModel as FollowNewsViewModel
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import app.network.api.NewsApiService
import kotlinx.coroutines.flow.Flow

internal class FollowCityNewsRequest(
    private val cityName: String,
    private val cityCode: String,
    private val viewModel: FollowNewsViewModel
) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {
    override fun invoke(newsApi: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        return newsApi.getCityNews(
            CityNewsReq(
                cityName,
                cityCode,
                viewModel.deepLinkKeyword,
                0
            )
        )
    }

}
