package app.callbacks

import app.retain.RetainNewsManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import app.callbacks.ResultCallback

// Picks the retained related news from the page, stores it and hands it to the callback.
suspend inline fun getRetainPridaNex(newsBean: ConfigSync, callback: ResultCallback<News>, pageResponse: PageResponse<News>) {
	// When no item is picked, nothing is stored and the callback is never called.
	val retainPridaNex = RetainNewsManager.getRetainNews(pageResponse.list, "pridaNex", "relate_news")
	if (retainPridaNex != null) {
				newsBean.newsRepository.saveNews(retainPridaNex)
				newsBean.newsRepository.deleteNews(retainPridaNex.newsId)
				callback.onResult(retainPridaNex)
			}
}

/** The success handler of the push's related-news request (RetainPushPridaNexJob): the picked news goes through getRetainPridaNex. */
class RetainPridaNexContinuation(
    private val newsBean: ConfigSync,
    private val callback: ResultCallback<News>,
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(page: PageResponse<News>) = getRetainPridaNex(newsBean, callback, page)
}
