package app.newsdetail

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 5: a feed row's click opens the news detail, which loads the news' content from the backend and shows it. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class OpenNewsDetailTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aFeedNewsOpensItsDetailWithTitleAndContent() {
        // A For-you row as the feed stores it (its title, no content); the detail loads the rest.
        val row = runBlocking {
            NewsRepository.instance.saveNews(News().apply {
                newsId = 1004L
                title = "The public library postpones a weekend market in Sapporo"
                type = "foryou"
            })
            NewsRepository.instance.getNewsById(1004L)!!
        }
        val feed = StubBackend.open(FragmentActivity::class.java)
        NewsDetailLauncher.openNews(feed, row)

        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        val detail = StubBackend.open(NewsDetailActivity::class.java, intent)

        StubBackend.awaitMain("the detail's title and content", { StubBackend.shownTexts(detail) }) {
            // the reader scrolls to the content under the first paragraph
            detail.findViewById<RecyclerView>(com.telrenia.android.localnews.jp.R.id.list_content)?.scrollBy(0, 300)
            StubBackend.shownTexts(detail).let { texts ->
                "The public library postpones a weekend market in Sapporo" in texts &&
                    texts.any { it.contains("This story is a made-up record") }
            }
        }
        // The rows are built once (the stored row and the loaded full content each reach one observer)
        assertEquals(1, (detail.currentFragment as NewsDetailBaseFragment<*>).paragraphAdapter!!.currentList
            .count { it is ParagraphModel.NewsLastParagraph || it is ParagraphModel.NewsComplianceDisplayLastParagraph })
    }
}
