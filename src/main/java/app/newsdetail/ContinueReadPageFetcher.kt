/*
 * Success callback for a continue-reading page. It first saves the page into the view model, then
 * updates the LoadParamBean so the next request carries this page's token.
 */
package app.newsdetail

import android.text.TextUtils
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import java.util.Objects

class ContinueReadPageFetcher(
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val bean: LoadParamBean
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(pr: PageResponse<News>) {
        this@ContinueReadPageFetcher.viewModel.continueSaveList(pr, this@ContinueReadPageFetcher.parameter)
        // TextUtils.isEmpty is true for null or empty, and either one marks the last page. hasNext
        // is cleared, but reqToken below is still overwritten with that empty value.
        if (TextUtils.isEmpty(pr.token)) {
            this@ContinueReadPageFetcher.bean.hasNext = false
        }
        this@ContinueReadPageFetcher.bean.reqToken = pr.token
        Objects.toString(this@ContinueReadPageFetcher.bean)
    }
}
