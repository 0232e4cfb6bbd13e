/*
 * Shows a horizontal list of top news in a header row through one TopNewsAdapter2 per holder.
 * bindNews refills that adapter only when the new list differs or force is set, and a null list
 * never changes what is shown.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.city.TopNewsAdapter2
import app.comment2.EdgeSpacingDecoration
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.TopNewsHeaderBinding
import app.util.dpToPx
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News

class ForyouHeaderHolder constructor(
    val binding: TopNewsHeaderBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val onFailLoadImage: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * One instance, removed before being added so repeated binds don't stack spacing.
     */
    val itemDecoration: EdgeSpacingDecoration = EdgeSpacingDecoration(dpToPx(13).toInt(), dpToPx(13).toInt())
    var news: List<News>? = null
    /**
     * The callbacks are cast to accept a nullable track event, the type TopNewsAdapter2 takes.
     */
    val adapter: TopNewsAdapter2 = TopNewsAdapter2(onClickLister as kotlin.jvm.functions.Function3<View, Any, NewsFeedTrackEvent?, Unit>, onFailLoadImage as kotlin.jvm.functions.Function3<View, Any, NewsFeedTrackEvent?, Unit>)

    fun bindNews(force: Boolean, list: List<News>?) {
        // Lists are compared by content, so an equal new list skips the rebind unless forced.
        if (list != null && (this.news != list || force)) {
            this.news = list
            binding.topNewsList.setTag("swipe_ignore_hot_detail_header_tag")
            binding.topNewsList.removeItemDecoration(itemDecoration)
            binding.topNewsList.addItemDecoration(itemDecoration)
            binding.topNewsList.layoutManager = LinearLayoutManager(NewsApplication.appContext(), 0, false)
            binding.topNewsList.adapter = adapter
            adapter.run {
                newsList.clear()
                newsList.addAll(list)
                notifyDataSetChanged()
            }
        }
    }
}
