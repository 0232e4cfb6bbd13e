package ui.me.read

import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 22: a feed news opened in the detail is marked read and the reading history (ReadNewsViewModel's query) returns it. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ReadingHistoryTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    private val repository get() = NewsRepository.instance

    private fun history() = runBlocking { repository.getReadNews() }

    @Test
    fun anOpenedNewsJoinsTheReadingHistory() {
        val row = runBlocking {
            repository.saveNews(News().apply { newsId = 1002L; title = "Bakery chain"; type = "foryou" })
            repository.getNewsById(1002L)!!
        }
        assertFalse(history().any { it.newsId == 1002L })

        val intent = NewsDetailLauncher.buildIntent(RuntimeEnvironment.getApplication(), row.id, row.newsId, null, null,
            "Foryou", 0, true, -1, null, 0, null, 0, null)
        StubBackend.open(NewsDetailActivity::class.java, intent)

        StubBackend.awaitMain("the news in the history", { history().map { it.newsId } }) { history().any { it.newsId == 1002L } }
        assertTrue(history().first { it.newsId == 1002L }.lastReadTime > 0)
    }
}
