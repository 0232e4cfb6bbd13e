/*
 * Collects a flow of paged news responses and, on each success, gives the page to the view model
 * together with the continue-read parameter. It then moves the paging state held in loadParam
 * forward so the next request continues from the returned cursor.
 */
package app.newsdetail

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import app.newsdetail.NewsDetailViewModel
import java.util.Objects
import kotlinx.coroutines.flow.Flow

class LoadContinueReadNewsCoroutine2(
    private val resultFlow:Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel:NewsDetailViewModel,
    private val parameter:ContinueNewsParameter,
    private val loadParam:LoadParamBean
) {

    suspend operator fun invoke(){
        // Only a success callback is passed here.
        UserServiceProvider.collect(resultFlow, onSuccess = { data ->
            viewModel.continueSaveList(data, parameter)

            data.apply {
                // The same page coming back means there is nothing more to load
                if (loadParam.page == nextPage) {
                    // For example, asking for page 3 and getting nextPage 3 back stops paging;
                    // nothing here sets hasNext back to true.
                    loadParam.hasNext = false
                }
                // loadParam is changed in place, so whoever holds the same object sees the new
                // page and maxTime.
                loadParam.page = nextPage
                loadParam.maxTime = maxCreateTime
                Objects.toString(loadParam)
            }

        })
    }
}
