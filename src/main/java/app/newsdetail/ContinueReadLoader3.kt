/*
 * Collects a page of news, stores its paging token on the shared load parameters, and hands the
 * response to the view model for the continue-reading list. When a page comes back empty but still
 * carries a token, it builds a follow-up city news request with that token. The follow-up is
 * launched in the view model's scope on the IO dispatcher and repeats the same token bookkeeping.
 * Because it runs in a launched coroutine, its updates to the load parameters may land after
 * load() returns.
 */
package app.newsdetail

import android.text.TextUtils
import app.network.api.UserServiceProvider
import androidx.lifecycle.viewModelScope
import app.util.AppDispatchers.errorHandler as coroutineExceptionHandler
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import app.newsdetail.NewsDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class ContinueReadLoader3(
    private val pageFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val req: LoadParamBean,
    private val viewModel: NewsDetailViewModel,
    private val continueNews: ContinueNewsParameter?,
    private val postContent: PostContent,
    private val continueNewsReq: CityNewsReq
) {

    suspend fun load() {
        UserServiceProvider.collect(pageFlow) { response ->
            if (TextUtils.isEmpty(response.token)) {
                // An empty or null token ends paging, yet the next line still stores it, so
                // reqToken becomes that empty or null value.
                req.hasNext = false
            }
            req.reqToken = response.token
            // Skipped when no continue-news parameter was supplied, while the token updates above
            // still apply.
            continueNews?.let { viewModel.continueSaveList(response, it) }
            // Follows up only when the page had no items but paging can continue, for example an
            // empty list with a non-empty token.
            if (response.list.isNullOrEmpty()
                && !TextUtils.isEmpty(response.token)
            ) {
                // 这里继续请求相关新闻
                val pageRequest = UserServiceProvider.requestFlow {
                    // Uses the token stored just above, so the follow-up continues from this
                    // response rather than from the original request.
                    val cityNewsReq = CityNewsReq(
                        postContent.cityId, postContent.area3, req.reqToken, 1
                    )
                    "$continueNewsReq"
                    getCityNews(cityNewsReq)
                }
                viewModel.viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                    UserServiceProvider.collect(pageRequest) { response ->
                        if (TextUtils.isEmpty(response.token)) {
                            req.hasNext = false
                        }
                        req.reqToken = response.token
                        continueNews?.let { viewModel.continueSaveList(response, it) }
                    }
                }
            }
            "req = $req"
        }
    }
}
