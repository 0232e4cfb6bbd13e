/*
 * Turns one page of recommended news into the list posted to viewModel.newsList. Every item has
 * its id reset. The weather category then fills and reloads each item by id. Other categories
 * cache the page and read common news back from the repository. Outside historyToday, blocked
 * items are dropped before the size check that may load again.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import app.util.BlockUserHelper

class LoadRecommendCoroutine(
  private val categoryArg: String,
  private val viewModelArg: NewsDetailViewModel,
  private val newsArg: News,
  private val source: String,
  private val requestArg: RecommendNewsReq
) {
  suspend fun invokeSuspend(pageResponse: PageResponse<News>) {
    val category = categoryArg
    val viewModel = viewModelArg
    val request = requestArg
    val news = newsArg
    val recommendList = mutableListOf<News>()
    
    pageResponse.list?.let { newsList ->
      newsList.forEach { item ->
        item.resetNewsId()
        
        if (category == "weather") {
          // Weather items are filled with ads and block checks off, then reloaded by id; items the
          // repository cannot return are skipped.
          viewModel.newsRepository.fillNewsContent(item, needAd = false, checkBlock = false)
          val news = viewModel.newsRepository.loadNewsById(item.newsId)
          if (news != null) {
            recommendList.add(news)
          }
        }
      }
    }
    
    if (category == "weather") {
      viewModel.newsList.postValue(recommendList)
    } else {
      if (pageResponse.list != null) {
        viewModel.newsRepository.cacheRecommendNews(pageResponse.list, news, source, category)
      }
      
      val tmpList = viewModel.newsRepository.fetchCommonNews(news, category, source)
      val resultList = mutableListOf<News>()
      if (category != "historyToday") {
        tmpList.forEach { newsItem ->
          if (!BlockUserHelper.isNewsBlocked(newsItem)) {
            resultList.add(newsItem)
          }
        }
      } else {
        resultList.addAll(tmpList)
      }
      // 过滤后不足 10 条且还有下一页时，继续加载下一页
      if (resultList.size < 10) {
        // Example: with 7 items left, pageKey 1 and nextPage 2, loadRecommendNews is called again
        // with the same request object. With nextPage 1, those 7 are posted instead.
        if (pageResponse.nextPage > request.pageKey) {
          NewsDetailViewModel.loadRecommendNews(viewModel, request, news, category, source)
        } else {
          viewModel.newsList.postValue(resultList)
        }
      } else {
        viewModel.newsList.postValue(resultList)
      }
    }
  }
}
