/*
 * Turns a news list into at most ten SearchTopNews items, reports them through onNewsLoaded, and
 * switches the fragment between its list and its empty views.
 */
package app.topnews.ui

import android.view.View
import app.ui.binding.FragmentTopNewsBinding as TopNewsBinding
import app.util.setLayoutAnimationType
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.TopNewsModel

/**
 * 更新热点新闻协程
 */
class TopNewsUpdateCoroutine(
    val fragment: TopNewsFragment,
    val news: List<News>
) {

    suspend operator fun invoke() {
        val binding = fragment.binding as TopNewsBinding?
        binding?.swipeRefresh?.isRefreshing = false
        val homeBeans = mutableListOf<TopNewsModel>()
        // return@forEachIndexed skips only the current element, so items after index 9 are visited
        // but not added; with 25 news items, homeBeans holds 10.
        news.forEachIndexed { index, it ->
            if (index >= 10) {
                return@forEachIndexed
            }
            homeBeans.add(TopNewsModel.SearchTopNews(news = it))
        }
        // The callback fires even for an empty list, and it runs before any view changes.
        fragment.onNewsLoaded?.invoke(homeBeans)
        if (homeBeans.isNotEmpty()) {
            fragment.topNewsAdapter?.submitList(homeBeans)
            // Show-more is made visible only for home_top_news, and this code never hides it
            // again.
            if (fragment.from == "home_top_news") {
                binding?.showMore?.visibility = View.VISIBLE
            }
            binding?.newsList?.let { setLayoutAnimationType(it, 0) }
            binding?.emptyView?.visibility = View.GONE
            // noDataView is a fragment property separate from the binding's emptyView, and the two
            // are always toggled together.
            fragment.noDataView.visibility = View.GONE
            binding?.newsList?.visibility = View.VISIBLE
        } else {
            binding?.emptyView?.visibility = View.VISIBLE
            fragment.noDataView.visibility = View.VISIBLE
            binding?.newsList?.visibility = View.GONE
        }
    }
}
