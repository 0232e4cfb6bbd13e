/*
 * A LiveData observer whose index picks how host and value are cast. In the news-detail case, it
 * takes the News from the resource, ties it to the holder's detail and records how much content
 * has loaded.
 */
package app.resources

import androidx.lifecycle.Observer
import app.news.list.Resource
import app.newsdetail.NewsPlayerHolder
import com.telrenia.android.localnews.model.News

// Indexes 0 to 2 forward the value to a callback; any other index updates a news detail holder.
class DispatchObserver(private val host: Any, private val dispatchIndex: Int)  : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (dispatchIndex) {
            0 -> {
                (host as (Any?) -> Unit).invoke(value)
            }
            1 -> {
                (host as (Any?) -> Unit).invoke(value)
            }
            2 -> {
                (host as (Any?) -> Unit).invoke(value)
            }
            else -> {
                val holder = host as NewsPlayerHolder
                // The value is cast to a Resource, and the result of its consumeContent is taken
                // as the News.
                val news = (value as Resource<*>?)?.consumeContent() as News?
                if (news != null) {
                    // News with id 0 is dropped without calling onNewsLoaded, while a null result
                    // still calls onNewsLoaded(true).
                    if (news.newsId != 0L) {
                        // The first news received becomes the holder's detail; copyDetailInfo is
                        // then called on each new news with that detail.
                        if (holder.detailNews == null) {
                            holder.detailNews = news
                        }
                        holder.detailNews?.let { news.copyDetailInfo(it) }
                        var percent = 0
                        try {
                            // For example, 333 characters of a 1000-long article give 33.3, which
                            // rounds to 33. Any failure here leaves the percent at 0.
                            percent = Math.rint(news.content.length * 100.0 / news.contentLength).toInt()
                        } catch (e: Throwable) {
                        }
                        holder.contentPercent = percent
                        holder.onNewsLoaded(true)
                    }
                } else {
                    holder.onNewsLoaded(true)
                }
            }
        }
    }
}
