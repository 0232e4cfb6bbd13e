/*
 * Handles a page of continue-reading news by collecting a flow and passing each successful page to
 * ContinueLoadAction. That action saves the page through the view model and copies its token into
 * the shared LoadParamBean. An empty or null token clears hasNext. If the page has no items but
 * still has a token, it builds a new city query from the post and that token and collects it in a
 * coroutine on the view model's scope. ContinueTokenUpdater handles that page the same way but
 * never requests again, so each empty page leads to at most one extra request.
 */
package app.newsdetail

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.util.AppDispatchers
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ContinueReadNewsLoader {
    suspend fun load(
        flow: Flow<BaseResponse<PageResponse<News>>>,
        loadParam: LoadParamBean,
        viewModel: NewsDetailViewModel,
        continueParam: ContinueNewsParameter,
        postContent: ElectionPostContent,
        cityQuery: CityNewsReq
    ) {
        UserServiceProvider.collect(flow, onSuccess = ContinueLoadAction(viewModel, postContent, cityQuery, loadParam, continueParam))
    }

    private class ContinueLoadAction(
        private val viewModel: NewsDetailViewModel,
        private val postContent: ElectionPostContent,
        private val cityQuery: CityNewsReq,
        private val loadParam: LoadParamBean,
        private val continueParam: ContinueNewsParameter
    ) : suspend (PageResponse<News>) -> Unit {
        override suspend fun invoke(data: PageResponse<News>) {
            // A null or empty token means no later page exists. reqToken is still overwritten
            // below, so it becomes that empty value.
            if (TextUtils.isEmpty(data.token)) {
                loadParam.hasNext = false
            }

            loadParam.reqToken = data.token
            viewModel.continueSaveList(data, continueParam)
            loadParam.toString()

            // An empty page that still carries a token: request the next page with that token
            if (data.list.isNullOrEmpty() && !TextUtils.isEmpty(data.token)) {
                // Built from the post's cityId and area3 plus the token just stored in
                // loadParam.reqToken, not from the incoming cityQuery.
                val nextStartNewsQuery = CityNewsReq(
                    postContent.cityId,
                    postContent.area3,
                    loadParam.reqToken,
                    1
                )
                cityQuery.toString()
                val flow = UserServiceProvider.requestFlow {
                    getCityNews(nextStartNewsQuery)
                }
                // Launched on viewModelScope so this success callback returns at once and the
                // follow-up is cancelled with the view model; it runs on Dispatchers.IO combined
                // with AppDispatchers.key.
                viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.key) {
                    ContinueTokenFetcher(flow, viewModel, continueParam, loadParam).fetch()
                }
            }
        }
    }

    private class ContinueTokenFetcher(
        private val flow: Flow<BaseResponse<PageResponse<News>>>,
        private val viewModel: NewsDetailViewModel,
        private val continueParam: ContinueNewsParameter,
        private val loadParam: LoadParamBean
    ) {
        suspend fun fetch() {
            UserServiceProvider.collect(flow, onSuccess = ContinueTokenUpdater(viewModel, continueParam, loadParam))
        }
    }

    private class ContinueTokenUpdater(
        private val viewModel: NewsDetailViewModel,
        private val continueParam: ContinueNewsParameter,
        private val loadParam: LoadParamBean
    ) : suspend (PageResponse<News>) -> Unit {
        /**
         * Saves the list before updating the token, the reverse of ContinueLoadAction, and issues
         * no further request even if this page is empty too.
         */
        override suspend fun invoke(data: PageResponse<News>) {
            viewModel.continueSaveList(data, continueParam)
            if (TextUtils.isEmpty(data.token)) {
                loadParam.hasNext = false
            }
            loadParam.reqToken = data.token
            loadParam.toString()
        }
    }
}
