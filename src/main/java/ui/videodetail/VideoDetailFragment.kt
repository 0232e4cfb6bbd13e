/*
 * Shows a single video. The first load reads the news id from the hosting activity's intent, takes
 * that news from the local repository or else fetches and stores it from the server, then sets it
 * on the main thread as a one-item list; later loadMore calls do nothing.
 */
package ui.videodetail

import androidx.lifecycle.lifecycleScope
import app.network.api.UserServiceProvider
import app.util.AppDispatchers
import app.video.BaseNewsFragment
import app.video.VideoItem
import app.video.VideoType
import com.telrenia.android.localnews.network.req.FullNewsReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The page VideoDetailActivity opens by default: the one video of the launching intent's
 * "intent_news_id", from the local store or else from the server.
 */
class VideoDetailFragment : BaseNewsFragment() {

    private var loaded = false

    override fun loadInitialData() = loadMore()

    override fun loadMore() {
        if (loaded) return
        // Set before the id check, so a missing id or a failed fetch still uses up the only
        // attempt.
        loaded = true
        val newsId = activity?.intent?.getLongExtra("intent_news_id", 0L) ?: 0L
        if (newsId == 0L) return
        lifecycleScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            var news = readRepository.getNewsById(newsId)
            if (news == null) {
                UserServiceProvider.collect(UserServiceProvider.requestFlow {
                    getShortVideoDetail(FullNewsReq(newsId))
                }) { rsp ->
                    rsp?.news?.let {
                        readRepository.saveNews(it, false, false)
                        news = it
                    }
                }
            }
            val video = news ?: return@launch
            val type = if (video.videoId.contains("www.youtube")) VideoType.WEBVIEW else VideoType.EXOPLAYER
            withContext(Dispatchers.Main) { setNewsList(listOf(VideoItem(video, type))) }
        }
    }
}

/** BaseNewsFragment names the activity-hosted video page this way. */
typealias ActivityHostFragment = VideoDetailFragment
