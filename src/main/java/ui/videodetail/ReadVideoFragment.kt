/*
 * Shows the user's read videos from readRepository in a pager that opens at the video id passed in
 * the intent, with pull-to-refresh switched off. Items are built on the IO dispatcher, then
 * setNewsList runs and the pager jumps to the matching position.
 */
package ui.videodetail

import androidx.lifecycle.lifecycleScope
import app.ui.binding.VideoHomeBinding
import app.video.BaseNewsFragment
import app.video.VideoItem
import app.video.VideoType
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadVideoFragment : BaseNewsFragment() {

    override fun loadIntentExtras() {
        token = activity?.intent?.getStringExtra("intent_token").orEmpty()
        // Refresh is turned off both through the flag and on the view itself; the null-checked
        // binding call does nothing when no binding exists yet.
        pullRefreshEnabled = false
        (binding as VideoHomeBinding?)?.refreshRoot?.isEnabled = false
        newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        super.loadIntentExtras()
    }

    override fun loadInitialData() {
        if (newsId == 0L) return
        lifecycleScope.launch {
            var defaultIndex = DEFAULT_INDEX
            val videoItems = withContext(Dispatchers.IO) {
                val newsList: List<News>? = readRepository.getReadVideos()
                // A null repository result becomes an empty list. If the id is not among the read
                // videos, defaultIndex stays 0 and the first video shows.
                newsList?.mapIndexed { index, news ->
                    if (news.newsId == newsId) {
                        defaultIndex = index
                    }
                    // YouTube-hosted ids play in a web view, every other id in ExoPlayer.
                    if (news.videoId.contains("www.youtube")) {
                        VideoItem(news, VideoType.WEBVIEW)
                    } else {
                        VideoItem(news, VideoType.EXOPLAYER)
                    }
                }.orEmpty()
            }
            setNewsList(videoItems)
            (binding as VideoHomeBinding?)?.apply {
                refreshRoot.isRefreshing = false
                pagerVideo.setCurrentItem(defaultIndex, false)
            }
        }
    }

    override fun allowsPullToRefresh(): Boolean {
        return false
    }

    override fun loadMore() {

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
