/*
 * Seeds two news rows into the local repository and opens each in the news detail screen. It then
 * waits until the repository's read history holds that row. Last, it opens the reading-history
 * screen from the Me tab and waits until both stored titles appear among the shown texts. The Me
 * tab is closed after each test.
 */
package ui.me.read

import app.home.jobs.MeTab
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 22: two feed news opened in the detail are marked read and listed in the reading history the Me tab opens. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ReadingHistoryTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = MeTab.close()

    private val repository get() = NewsRepository.instance

    private fun history() = runBlocking { repository.getReadNews() }

    @Test
    fun openedNewsAreListedInTheHistoryTheMeTabOpens() {
        val ids = listOf(1002L, 1003L)
        val rows = runBlocking {
            // getNewsById gives back the saved row, whose own id is passed to the launcher along
            // with newsId; the !! fails the test if the save left no row.
            ids.map { id -> repository.saveNews(News().apply { newsId = id; title = "Story $id"; type = "foryou" }); repository.getNewsById(id)!! }
        }
        // The ids must start out unread, or the later waits would pass without the detail screen
        // doing anything.
        assertFalse(history().any { it.newsId in ids })

        for (row in rows) {
            val intent = NewsDetailLauncher.buildIntent(RuntimeEnvironment.getApplication(), row.id, row.newsId, null, null,
                "Foryou", 0, true, -1, null, 0, null, 0, null)
            StubBackend.open(NewsDetailActivity::class.java, intent)
            // The loop waits for each news in turn, so the second detail opens only after the
            // first is recorded.
            StubBackend.awaitMain("news ${row.newsId} in the history", { history().map { it.newsId } }) { history().any { it.newsId == row.newsId } }
        }

        val screen = MeTab.enter(MeTab.open(), ReadNewsActivity::class.java) { it.linearLayout2 }
        // Titles are taken from the history rows after both opens, so they are the ones the
        // history screen lists.
        val titles = history().filter { it.newsId in ids }.map { it.title }
        StubBackend.awaitMain("both titles on the history screen", { titles to StubBackend.shownTexts(screen) }) {
            titles.all { it in StubBackend.shownTexts(screen) }
        }
    }
}
