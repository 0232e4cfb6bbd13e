/*
 * Passes each page of post search results straight to the view model's appendPosts.
 */
package app.search

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class SearchPostPageCoroutine(val viewModel: SearchViewModel) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(page: PageResponse<News>) {
        viewModel.appendPosts(page)
    }
}
