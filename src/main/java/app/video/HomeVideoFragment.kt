/*
 * Shows a paged video feed in which a news item opened from a push can be placed first. loadMore
 * either hands a CacheClearCallback to PreloadManager or starts loadCache on the IO dispatcher.
 * loadCache fetches a page and clears the video tables on a fresh first page. It then saves the
 * news, rebuilds the list from the database and updates the views on the main thread. The fields
 * needRefresh, pendingNewsId and readyToLoad are shared: onStop clears the pending id and marks a
 * reload, and openFromPush reloads at once only when readyToLoad is already true.
 */
package app.video

import app.network.api.UserServiceProvider
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.network.api2.ApiCallHelper
import com.telrenia.android.localnews.model.VideoNews
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preload.PreloadManager
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler
import java.util.HashMap

class HomeVideoFragment : BaseNewsFragment() {

    /**
     * Id of the news item to show first; UNSET (0) means none. It is cleared in onStop and again
     * once loadCache has shown the item.
     */
    var pendingNewsId = 0L
    /**
     * Becomes true when loadCache finishes or the fragment stops; until then a pending id from
     * openFromPush waits for the next load.
     */
    private var readyToLoad = false
    private val cacheTokenKey = "MMKV_VIDEO_TOKEN"
    /**
     * Logged with the next "Home_Video_Show" event and then reset, so a "Push" source is counted
     * for one show only.
     */
    var fromSource = "Others"

    /** Whether a first load has run, so a pending news id can be shown at once. */
    val isReady get() = readyToLoad

    /** Reloads the feed with the pending news id first. */
    fun handlePendingNews() = refresh()

    override fun onPageHidden() {}

    override fun loadInitialData() = loadMore()

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("Home_Video_Show", "From", fromSource)
        fromSource = "Others"
    }

    override fun onStop() {
        super.onStop()
        // Dropping the pending id here stops a later resume from jumping to it, and needRefresh
        // makes the next loadMore fetch again.
        pendingNewsId = 0L
        readyToLoad = true
        needRefresh = true
    }

    companion object {
        const val UNSET = 0

        /**
         * If the fragment is not ready, the id is only stored, and the next loadCache run puts it
         * at index 0.
         */
        fun openFromPush(fragment: HomeVideoFragment, newsId: Long) {
            fragment.fromSource = "Push"
            fragment.pendingNewsId = newsId
            if (fragment.readyToLoad) {
                fragment.handlePendingNews()
            }
        }
    }

    override fun loadMore() {
        if (needRefresh) {
            // A missing value and a read exception both give an empty token.
            var token = try {
                MMKV.defaultMMKV().decodeString(cacheTokenKey) ?: ""
            } catch (throwable: Exception) {
                throwable.toString()
                ""
            }
            val context = requireContext()
            val listener = CacheClearCallback(this, token)
            // Without a preload token, the listener is queued under the pendingCallbacks lock and
            // this call returns. Preloading is started only when PreloadManager is not already
            // loading.
            if (TextUtils.isEmpty(PreloadManager.preloadToken)) {
                // A preload is already running: queue the listener and wait for it
                if (PreloadManager.isLoading.get()) {
                    synchronized(PreloadManager.pendingCallbacks) {
                        PreloadManager.pendingCallbacks.add(listener)
                        return
                    }
                }
                synchronized(PreloadManager.pendingCallbacks) {
                    PreloadManager.pendingCallbacks.add(listener)
                }
                PreloadManager.startPreloading(context)
                return
            }
            // With a preload token present, preloading runs again and the page is fetched on IO,
            // with errors going to the shared coroutine handler.
            PreloadManager.preload(context, null)
            PreloadManager.startPreloading(context)
            lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) { loadCache(token) }
        } else {
            binding?.refreshRoot?.isRefreshing = false
            if (!isListEmpty()) {
                hideEmptyView()
            } else {
                showEmptyView()
            }
        }
    }

    /** Loads the next page of the video feed with the session token (again when a pending init ends). */
    suspend fun loadCache(token: String) {
                // refresh_mode is 0 while pageToken is empty (first page) and 1 afterwards.
                val pageRes = UserServiceProvider.requestFlow {
                    getShortVideoFeed(HashMap<String, Any>().apply {
                        this["token"] = token
                        this["refresh_mode"] =
                            if (TextUtils.isEmpty(pageToken)) 0 else 1
                    })
                }.catch {
                    // On a failed request, the spinner stops and the empty view is matched to
                    // whatever list is already shown.
                    it.printStackTrace()
                    withContext(Dispatchers.Main) {
                        binding?.refreshRoot?.isRefreshing = false
                        if (!isListEmpty()) {
                            hideEmptyView()
                        } else {
                            showEmptyView()
                        }
                    }
                    it.message
                }
                withContext(Dispatchers.Main) {
                    binding?.refreshRoot?.isRefreshing = false
                }
                UserServiceProvider.collect(pageRes) {
                    // A first page during a refresh wipes both video tables, so old entries do not
                    // mix with the new feed.
                    if (TextUtils.isEmpty(pageToken) && needRefresh) {
                        newsDb.videoNewsDao().clearVideoCache()
                        newsDb.videoNewsDao().clearVideoNews()
                    }
                    setSourceTag(it.token.orEmpty())
                    try {
                        // Stored so the next loadMore sends it again; write errors are ignored.
                        MMKV.defaultMMKV().encode(cacheTokenKey, pageToken)
                    } catch (throwable: Exception) {
                        throwable.toString()
                    }
                    // Fetching continues on later loadMore calls only while a page token exists.
                    needRefresh = !TextUtils.isEmpty(pageToken)
                    // A null list ends this emission without touching the UI, but readyToLoad is
                    // still set after collection.
                    val newsList = it.list ?: return@collect
                    val notBlockList = newsList.filter { !BlockUserHelper.isNewsBlocked(it) }
                    val videoList = mutableListOf<VideoItem>()
                    val videoNewsList = mutableListOf<VideoNews>()
                    notBlockList.forEach { news ->
                        news.type = NewsModel.TYPE_VIDEO
                        news.newsType = news.mediaId.toString()
                        videoNewsList.add(VideoNews(news.newsId))
                        readRepository.saveNews(news, false, false)
                    }
                    newsDb.videoNewsDao().insertVideoNews(videoNewsList)
                    // The list is rebuilt from every stored "video" entry, not only this page, and
                    // blocked items are filtered out again.
                    val videoNews =
                        newsDb.videoNewsDao().getVideoNews("video")
                            .filter { !BlockUserHelper.isNewsBlocked(it) }
                    videoNews.forEach { news ->
                        if (news.newsId != pendingNewsId) {
                            if (news.videoId.contains("www.youtube")) {
                                videoList.add(VideoItem(news, VideoType.WEBVIEW))
                            } else {
                                videoList.add(VideoItem(news, VideoType.EXOPLAYER))
                            }
                        }
                    }
                    if (pendingNewsId != UNSET.toLong()) {
                        val news = readRepository.getNewsById(pendingNewsId)
                        // A pending id that the repository can't find, or whose news is blocked,
                        // adds nothing.
                        if (news != null && !BlockUserHelper.isNewsBlocked(news)) {
                            if (news.videoId.contains("www.youtube")) {
                                videoList.add(0, VideoItem(news, VideoType.WEBVIEW))
                            } else {
                                videoList.add(0, VideoItem(news, VideoType.EXOPLAYER))
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {

                        // distinctBy keeps the first entry for each newsId, so the pending item at
                        // index 0 wins over any duplicate.
                        setNewsList(videoList.distinctBy { item -> item.news.newsId })
                        if (pendingNewsId != UNSET.toLong()) {
                            adapter.lastChangeTime = pendingNewsId
                        }
                        if (!isListEmpty()) {
                            hideEmptyView()
                        } else {
                            showEmptyView()
                        }
                        if (pendingNewsId != UNSET.toLong()) {
                            // The pager jumps to the front without animation; the id is then
                            // cleared so later pages don't move it again.
                            binding?.pagerVideo?.setCurrentItem(0, false)
                            pendingNewsId = UNSET.toLong()
                        }
                    }
                }
                readyToLoad = true
    }
}
