/*
 * Opens MainActivity through StubBackend and checks the Video tab's fragment: its adapter filling
 * from the server, the first page's action bar, the reading history of clips, opening on a pushed
 * clip, and a live comment count. Each test waits on the main looper with awaitMain until the
 * adapter has items. It then finds the paging RecyclerView inside the fragment's view to reach a
 * page's view holder. The @After step closes what StubBackend opened, so no test inherits
 * another's activity.
 */
package app.video

import android.content.Intent
import android.os.Looper
import android.view.View
import app.localnews.RefreshableHost
import app.ui.binding.NewsActionBarBinding
import androidx.recyclerview.widget.RecyclerView
import app.bus.AppViewModelHolder
import app.city.VideoFeedAdapter
import app.util.CountFormatter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.MainActivity
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/**
 * Job 8: the Video tab loads the short-video feed from the server and binds each page's action bar; the clips it shows
 * (and only those) go to the reading history (job 22); a video push opens the tab on its clip (job 32); a comment
 * sent on the playing clip shows in its page's count while the clip plays on.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class VideoTabFeedTest {

    /**
     * Reads StubBackend.server once before any test in the class runs.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    /**
     * Runs after every test.
     */
    @After
    fun close() = StubBackend.closeAll()

    /**
     * Depth-first search in child order that returns the first RecyclerView it meets, or null when
     * the tree has none; the tests treat that first RecyclerView as the pager.
     */
    private fun View.pages(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).pages() }
        else -> null
    }

    @Test
    fun theShortsShortcutOpensTheVideoTabWithTheServersVideos() {
        // The ACTION_SHORTS action starts MainActivity on the Video tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction(MainActivity.ACTION_SHORTS)
        val main = StubBackend.open(MainActivity::class.java, intent)
        val fragment = main.videoFragment!!
        // The adapter must have items before items[0] is read; the cast expects the first item to
        // be a VideoItem.
        awaitMain("the video feed") { fragment.adapter.items.isNotEmpty() }
        val first = fragment.adapter.items[0] as VideoItem

        val pages = fragment.requireView().pages()!!
        // A view holder exists only once the RecyclerView has laid out position 0, so the test
        // waits for it.
        awaitMain("the first page") { pages.findViewHolderForAdapterPosition(0) != null }
        // Binds the first page's included action bar so its texts can be compared with the clip's
        // news.
        val bar = NewsActionBarBinding.bind(pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.included_layout))
        assertEquals(first.news.title, bar.tvTitle.text.toString())
        assertEquals(first.news.mediaName, bar.tvMedia.text.toString())
    }

    /**
     * Returns the ids of the read videos in the order the repository gives them.
     */
    private fun readVideos() = runBlocking { NewsRepository.instance.getReadVideos().map { it.newsId } }

    @Test
    fun theHistoryListsTheClipsOnlyOnceTheVideoTabShowsThem() {
        val main = StubBackend.open(MainActivity::class.java)
        val fragment = main.videoFragment!!
        // Waiting for the For you feed lets the app finish its first screen, so the empty history
        // below shows that opening the app alone records no clip.
        awaitMain("the For you tab's feed") {
            main.newsFragment.childFragmentManager.fragments.filterIsInstance<RefreshableHost>().any { it.adapter?.currentList.orEmpty().isNotEmpty() }
        }
        assertEquals(emptyList<Long>(), readVideos())

        main.requireBinding().bottomNav.selectedItemId = R.id.navigation_video
        // Polls the history until selecting the tab has recorded a clip.
        awaitMain("the first clip in the history", { readVideos() }) { readVideos().isNotEmpty() }
        // The history holds exactly one id, the first clip's, and no clip the tab has not shown.
        assertEquals(listOf((fragment.adapter.items[0] as VideoItem).news.newsId), readVideos())
    }

    @Test
    fun aVideoPushOpensTheVideoTabOnItsClip() {
        // The intent carries news id 1046, and the test expects that clip to come first in the
        // feed.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("intent_param_news_id", 1046L)
            .putExtra("intent_param_news_obj_type", 3).putExtra("intent_key_push_action", 0)
        val fragment = StubBackend.open(MainActivity::class.java, intent).videoFragment!!
        // A quick network: the server answers before the screen's first frame (the main looper runs what is due, the clock stands).
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        awaitMain("the video feed") { fragment.adapter.items.isNotEmpty() }
        assertEquals(1046L, (fragment.adapter.items[0] as VideoItem).news.newsId)
    }

    @Test
    fun aCommentSentOnThePlayingClipCountsOnItsPageAndTheClipPlaysOn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction(MainActivity.ACTION_SHORTS)
        val fragment = StubBackend.open(MainActivity::class.java, intent).videoFragment!!
        awaitMain("the video feed") { fragment.adapter.items.isNotEmpty() }
        val pages = fragment.requireView().pages()!!
        // Looks the holder up on every call, since a rebind can replace it; the safe cast gives
        // null while position 0 is not an ExoViewHolder.
        fun page() = pages.findViewHolderForAdapterPosition(0) as? VideoFeedAdapter.ExoViewHolder
        // Waits until the page has a player that is set to play.
        awaitMain("the first clip playing") { page()?.binding?.playerView?.player?.playWhenReady == true }
        val news = (fragment.adapter.items[0] as VideoItem).news
        // Read before the event is posted, so the expected text is
        // CountFormatter.formatCount(count + 1).
        val count = news.showCommentCount
        val player = page()!!.binding.playerView.player

        // The comment screen, once the server took the comment, tells the app it was added to this clip.
        AppViewModelHolder.eventViewModel!!.post(false, AddCommentEvent::class.java.name,
            AddCommentEvent(Comment().copy(id = 9001L, newId = news.newsId, content = "Lovely walk")))
        awaitMain("the page's new comment count", { page()?.binding?.includedLayout?.tvComment?.text }) {
            page()?.binding?.includedLayout?.tvComment?.text?.toString() == CountFormatter.formatCount(count + 1L)
        }
        // The page keeps the same player object, so the count update did not replace the player.
        assertSame(player, page()!!.binding.playerView.player)
        assertTrue(player!!.playWhenReady)
    }
}
