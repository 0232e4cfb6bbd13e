package ui.videodetail

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.search.SearchViewModel
import app.ui.binding.VideoHomeBinding
import app.util.BlockUserHelper
import app.video.BaseNewsFragment
import app.video.VideoItem
import app.video.VideoType
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchVideoFragment : BaseNewsFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }


    private val searchViewModel: SearchViewModel by viewModels()

    // 搜索关键字
    private var searchKey = ""

    override fun loadIntentExtras() {
        token = activity?.intent?.getStringExtra("intent_token").orEmpty()
        searchKey = activity?.intent?.getStringExtra("intent_search_key").orEmpty()
        searchViewModel.currentVideoKey = token
        newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        super.loadIntentExtras()
    }

    override fun observeVideos() {
        super.observeVideos()
        searchViewModel.videoResults.observe(this, { results ->
            val videoItems = results?.mapNotNull {
                if (it is NewsModel.CommonNewsItem) {
                    val news = it.news
                    if (news.videoId.contains("www.youtube")) {
                        VideoItem(news, VideoType.WEBVIEW)
                    } else {
                        VideoItem(news, VideoType.EXOPLAYER)
                    }
                } else null
            }.orEmpty()
            setNewsList(videoItems)
            (binding as VideoHomeBinding?)?.refreshRoot?.isRefreshing = false
        })
    }

    override fun allowsPullToRefresh(): Boolean {
        return token.isEmpty() && newsId == 0L
    }

    override fun loadInitialData() {
        lifecycleScope.launch(Dispatchers.IO) {
            var defaultIndex = DEFAULT_INDEX
            val newsList = newsDb.newsDao().queryNewsByTag(searchKey)
                .filter { news -> !BlockUserHelper.isNewsBlocked(news) }

            val videoItems = arrayListOf<VideoItem>()
            newsList.forEachIndexed { index, news ->
                if (news.newsId == newsId) {
                    defaultIndex = index
                }
                if (news.videoId.contains("www.youtube")) {
                    videoItems.add(VideoItem(news, VideoType.WEBVIEW))
                } else {
                    videoItems.add(VideoItem(news, VideoType.EXOPLAYER))
                }
            }
            withContext(Dispatchers.Main) {
                setNewsList(videoItems)
                (binding as VideoHomeBinding?)?.apply {
                    pagerVideo.setCurrentItem(defaultIndex, false)
                    refreshRoot.isRefreshing = false
                }
            }
        }
    }

    override fun loadMore() {
        if (token.isEmpty() && newsId != 0L) return
        searchViewModel.searchVideos(searchKey, false)
    }

}
