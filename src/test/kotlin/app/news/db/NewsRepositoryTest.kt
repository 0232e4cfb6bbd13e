/*
 * Stores two news rows through NewsRepository on a Room NewsDb, checks a lookup by id, then marks
 * one row read and checks that the read history holds only that row, even after it is saved again.
 */
package app.news.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsRepositoryTest {

    /**
     * Main-thread queries are allowed because the repository calls run under runBlocking on the
     * test's own thread.
     */
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), NewsDb::class.java, "news.db")
        .allowMainThreadQueries().build()
    private val repository = NewsRepository(db)

    @After
    fun close() = db.close()

    /**
     * Builds a row with an id, a title, type image and news type local; every other field keeps
     * its News() default.
     */
    private fun news(id: Long, title: String) = News().apply {
        newsId = id
        this.title = title
        type = "image"
        newsType = "local"
    }

    @Test
    fun savedNewsIsReadBackAndReadOnesFormTheHistory() = runBlocking {
        repository.saveNews(news(1L, "Harbour reopens"))
        repository.saveNews(news(2L, "Library extends hours"))

        val stored = repository.getNewsById(1L)
        assertNotNull(stored)
        assertEquals("Harbour reopens", stored!!.title)
        // Saving alone does not mark a row read.
        assertTrue(repository.getReadNews().isEmpty())

        repository.markAsRead(2L)
        repository.updateReadTime(2L, 1_700_000_000L)

        val history = repository.getReadNews()
        // Only id 2 was marked read, so id 1 stays out of the history.
        assertEquals(listOf(2L), history.map { it.newsId })
        assertEquals(1, history[0].isRead)

        // Saving the news again keeps its read state.
        repository.saveNews(news(2L, "Library extends hours until nine"))
        // The second save replaces the stored title for id 2.
        assertEquals("Library extends hours until nine", repository.getNewsById(2L)!!.title)
        // The read flag set earlier survives the second save, so id 2 is still the only history
        // entry.
        assertEquals(listOf(2L), repository.getReadNews().map { it.newsId })
    }
}
