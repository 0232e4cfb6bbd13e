package app.video

import android.content.Intent
import android.view.View
import app.ui.binding.NewsActionBarBinding
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/** Job 8: the Video tab loads the short-video feed from the server and binds each page's action bar. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class VideoTabFeedTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    private fun View.pages(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).pages() }
        else -> null
    }

    @Test
    fun theShortsShortcutOpensTheVideoTabWithTheServersVideos() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setAction(MainActivity.ACTION_SHORTS)
        val main = StubBackend.open(MainActivity::class.java, intent)
        val fragment = main.videoFragment!!
        awaitMain("the video feed") { fragment.adapter.items.isNotEmpty() }
        val first = fragment.adapter.items[0] as VideoItem

        val pages = fragment.requireView().pages()!!
        awaitMain("the first page") { pages.findViewHolderForAdapterPosition(0) != null }
        val bar = NewsActionBarBinding.bind(pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.included_layout))
        assertEquals(first.news.title, bar.tvTitle.text.toString())
        assertEquals(first.news.mediaName, bar.tvMedia.text.toString())
    }
}
