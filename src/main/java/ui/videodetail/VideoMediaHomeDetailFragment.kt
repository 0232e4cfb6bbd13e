package ui.videodetail

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.media.home.MediaHomeViewModel
import app.ui.binding.VideoHomeBinding
import app.video.BaseNewsFragment
import app.video.VideoItem
import app.video.VideoType
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoMediaHomeDetailFragment : BaseNewsFragment() {

    companion object {
        private const val INITIAL_INDEX: Int = 0
    }

    private val viewModel by viewModels<MediaHomeViewModel>()
    /**
     * Set from the intent and used as the filter for both the database query and the feed request;
     * it stays 0 when the extra is absent.
     */
    private var mediaId: Int = 0

    override fun loadIntentExtras() {
        super.token = activity?.intent?.getStringExtra("intent_token").orEmpty()
        // The token goes to the view model before any loadMore call can request a feed; a missing
        // extra becomes an empty string.
        viewModel.setPageToken(super.token)

        mediaId = activity?.intent?.getIntExtra("intent_media_id", 0) ?: 0
        super.newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L

        super.loadIntentExtras()
    }

    override fun observeVideos() {
        super.observeVideos()

        viewModel.news.observe(this) {
            val items = mutableListOf<VideoItem>()
            // A null emission gives an empty list, and non-CommonNewsItem entries are skipped, so
            // fewer items than emitted may reach the pager.
            it?.forEach { newsItem ->
                if (newsItem is NewsModel.CommonNewsItem) {
                    newsItem.news.let { news ->
                        if (news.videoId.contains("www.youtube")) {
                            items.add(VideoItem(news = news, videoType = VideoType.WEBVIEW))
                        } else {
                            items.add(VideoItem(news = news, videoType = VideoType.EXOPLAYER))
                        }
                    }
                }
            }

            setNewsList(items)
            (binding as VideoHomeBinding?)?.refreshRoot?.isRefreshing = false
        }
    }

    override fun allowsPullToRefresh(): Boolean {
        // True only when there is no token and no starting news id; a token "x" with newsId 0
        // returns false.
        return super.token.isEmpty() && super.newsId == 0L
    }

    override fun loadInitialData() {
        val videoItems = mutableListOf<VideoItem>()
        var initialIndex: Int = INITIAL_INDEX
        lifecycleScope.launch(Dispatchers.IO) {
            newsDb.mediaNewsDao().getMediaNews(mediaId = mediaId, showType = 1)
                .forEachIndexed { index, news ->
                    if (news.newsId == super.newsId) {
                        initialIndex = index
                    }
                    if (news.videoId.contains("www.youtube")) {
                        videoItems.add(VideoItem(news = news, videoType = VideoType.WEBVIEW))
                    } else {
                        videoItems.add(VideoItem(news = news, videoType = VideoType.EXOPLAYER))
                    }
                }
            // The list, page position and refresh flag are changed on the main thread only after
            // every row has been mapped.
            withContext(Dispatchers.Main) {
                setNewsList(videoItems)
                (binding as VideoHomeBinding?)?.pagerVideo?.setCurrentItem(
                    initialIndex,
                    false
                )
                (binding as VideoHomeBinding?)?.refreshRoot?.isRefreshing = false
            }
        }
    }

    override fun loadMore() {
        // With no token but a starting news id, paging stops at the database rows.
        if (super.token.isEmpty() && super.newsId != 0L) {
            return
        }

        viewModel.loadNewsFeed(
            mediaId,
            showType = 1
        )
    }

}
