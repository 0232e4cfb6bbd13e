/*
 * Handles the result of loading a news detail. A null resource or null content does nothing.
 * Otherwise the news is stored on the activity, the views are bound and the like/share bar gets an
 * incremented read count. The push type then picks an automatic follow-up. The push actions read
 * activity.news or the bound likeShareView, so they must run after those are set.
 */
package app.newsdetail

import androidx.lifecycle.lifecycleScope
import app.actions.DelayedOpen
import app.news.list.Resource
import app.util.Analytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsDetailLoadHandler(private val activity: NewsDetailActivity) : (Resource<News>?) -> Unit {
    override fun invoke(resource: Resource<News>?) {
        resource?.content?.let {
            activity.news = it
            if (it.isVoiceNews || it.isVideoNews) {
                NewsApplication.onMediaNewsOpened()
            }

            val channelId = it.id
            val newsId = it.newsId
            // History-today articles record the open time under key_last_tip_history_news_time in
            // the default MMKV store. An exception there is swallowed so binding still continues.
            if (it.type == NewsModel.TYPE_HISTORY_TODAY) {
                val now = System.currentTimeMillis()
                try {
                    val mMKV = MMKV.defaultMMKV()
                    mMKV.encode("key_last_tip_history_news_time", now)
                } catch (e: Exception) {
                    e.toString()
                }
            }

            Analytics.onDetailOpened()

            activity.bindNews(it)
            activity.bindShareView(it)
            activity.bindToolbar()

            activity.binding.likeShareView.let { likeView ->
                it.readCount += 1
                likeView.bindNews(it, listener = LikeShareCallback(activity))
                it.isRead = 1
                activity.news?.let { current -> LikeShareView.notifyNewsChanged(current, true) }

                when (activity.pushType) {
                    // Push type 3 likes the news 500 ms later, only when isLiked is 0. A null news
                    // falls back to 1, so no toggle happens.
                    3 -> {
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            delay(500)
                            withContext(Dispatchers.Main) {
                                if ((activity.news?.isLiked ?: 1) == 0) {
                                    activity.binding.likeShareView.toggleLike()
                                }
                            }
                        }
                    }

                    // Push type 4 asks the view model for fresh news info using the current news
                    // ids and the activity's source type.
                    4 -> {
                        activity.viewModel.requestNewsInfo(
                            activity.news?.newsId,
                            activity.news?.mediaId,
                            activity.news?.objType,
                            activity.sourceTypeOf()
                        )
                    }

                    // Push type 5 opens sharing. Types 1 and 2 post DelayedOpen with 3 after 500
                    // ms.
                    5 -> likeView.shareNews()
                    1, 2 -> likeView.postDelayed(DelayedOpen(activity, 3), 500)   // the push's comment button
                }
            }
            NewsApplication.savedTimestamp = 0L
            activity.bindRecommend()
            activity.startReadTimer()
            kotlin.runCatching {
                // Entry type 11 posts the same delayed open. runCatching keeps any exception from
                // escaping the load handler.
                if (activity.entryType == 11) {
                    activity.binding.likeShareView.postDelayed(DelayedOpen(activity, 3), 500)

                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

}
