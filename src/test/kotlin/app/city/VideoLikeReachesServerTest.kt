/*
 * The test opens the main screen on its shorts action and waits for the video feed and its first
 * page's view holder. It taps that page's like button and then polls the server's liked list until
 * the clip appears. After waiting out the click throttle it taps again and polls until the clip is
 * gone. A depth-first view search finds the pager's RecyclerView, and a blocking request reads the
 * liked ids from the server.
 */
package app.city

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.network.api.UserServiceProvider
import app.ui.binding.NewsActionBarBinding
import app.video.VideoItem
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/** Job 23: a like on a clip of the Video tab reaches the server (the user's liked list), and a second tap takes it back. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class VideoLikeReachesServerTest {

    companion object {
        /**
         * Brings the stub backend up once for the whole class.
         */
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    /**
     * Closes every screen the test opened, so the next test starts from a clean state.
     */
    @After
    fun close() = StubBackend.closeAll()

    /**
     * Depth-first search in child order that returns the first RecyclerView, or the view itself
     * when it is one.
     */
    private fun View.pages(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).pages() }
        else -> null
    }

    /**
     * Reads only page 1. A missing value or missing data gives an empty list, which reads as "not
     * liked".
     */
    private fun likedIds() = runBlocking {
        UserServiceProvider.request { getUserLikeList(hashMapOf("page_no" to "1")) }.value?.data?.list.orEmpty().map { it.newsId }
    }

    @Test
    fun aLikeAndItsUndoReachTheServer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction(MainActivity.ACTION_SHORTS)
        val fragment = StubBackend.open(MainActivity::class.java, intent).videoFragment!!
        awaitMain("the video feed") { fragment.adapter.items.isNotEmpty() }
        // Throws ClassCastException if the first feed item is not a VideoItem.
        val clip = (fragment.adapter.items[0] as VideoItem).news.newsId
        val pages = fragment.requireView().pages()!!
        awaitMain("the first page") { pages.findViewHolderForAdapterPosition(0) != null }
        // The action bar is bound from the layout included in the first page's item view.
        val bar = NewsActionBarBinding.bind(pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.included_layout))

        bar.actionLike.performClick()
        awaitMain("the like on the server", { likedIds() }) { clip in likedIds() }
        Thread.sleep(500)   // the button's click throttle counts 500 ms of wall-clock time
        bar.actionLike.performClick()
        awaitMain("the undone like on the server", { likedIds() }) { clip !in likedIds() }
    }
}
