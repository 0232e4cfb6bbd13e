package app.localnews

import android.view.View
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/** Job: a row of the News tab's For-you list (big pictures, rows with their action bar) opens the news's comments from its comment button. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ForyouRowCommentOpensCommentsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun theRowsCommentButtonOpensTheCommentList() {
        MMKV.defaultMMKV().encode("browser_mode_key_jp", BrowserModeActivity.MODE_BIG)
        val main = StubBackend.open(MainActivity::class.java)
        val home = main.newsFragment
        home.binding!!.pager.currentItem = 1   // the For-you tab
        fun tab() = home.childFragmentManager.fragments.filterIsInstance<RefreshableHost>().firstOrNull()
        fun button() = tab()?.binding?.list?.let { list ->
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.ll_comment) }.firstOrNull()
        }
        // The rows come below the feed's header modules: the reader scrolls down to them.
        awaitMain("a For-you row", { tab()?.adapter?.currentList?.take(3) }) { button() != null || false.also { tab()?.binding?.list?.scrollBy(0, 300) } }

        button()!!.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CommentListActivity::class.java.name, started?.component?.className)
        assertTrue(started.getLongExtra("extra_key_news_id", -1) > 0)
    }
}
