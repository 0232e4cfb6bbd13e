/*
 * Sets the browser mode to no pictures, opens MainActivity, moves the News pager to the Latest
 * page and waits for a compact row to be laid out. It then clicks that row's comment button and
 * checks that the started intent targets CommentListActivity with the row's own news id.
 */
package app.localnews

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.tencent.mmkv.MMKV
import app.newslist.NewsCompactHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/** Job: a row of the News tab's Latest list (rows with their action bar) opens the news's comments from its comment button. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class LatestRowCommentOpensCommentsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun theRowsCommentButtonOpensTheCommentList() {
        // The reader chose "no pictures" in the settings' browser mode: rows show their comment button.
        MMKV.defaultMMKV().encode("browser_mode_key_jp", BrowserModeActivity.MODE_NO)
        val main = StubBackend.open(MainActivity::class.java)
        val home = main.newsFragment
        home.binding!!.pager.currentItem = 3   // the Latest tab
        // The first LocalFragment among the News page's child fragments, or null before one is
        // attached.
        fun tab() = home.childFragmentManager.fragments.filterIsInstance<LocalFragment>().firstOrNull()
        // Looks only at rows currently attached to the RecyclerView and returns the first
        // NewsCompactHolder, so rows not on screen are never found.
        fun row() = tab()?.binding?.list?.let { list ->
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<NewsCompactHolder>().firstOrNull()
        }
        // The first three items of the adapter's list are the value tied to the wait; the
        // condition is that a compact row is on screen.
        awaitMain("a Latest row", { tab()?.adapter?.currentList?.take(3) }) { row() != null }

        row()!!.itemView.findViewById<android.view.View>(R.id.ll_comment).performClick()
        val started = shadowOf(main).nextStartedActivity
        // If nothing was started, started is null and the class name compared is null, so the
        // assertion fails.
        assertEquals(CommentListActivity::class.java.name, started?.component?.className)
        // The default of -1 makes a missing extra fail, because a row's news id is compared with
        // it.
        assertEquals(row()!!.news.newsId, started.getLongExtra("extra_key_news_id", -1))
    }
}
