package app.newsdetail

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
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

    /** For-you rows as the feed stores them (titles, no content); the first opens, and the detail loads the rest. */
    private fun openFeedRow(vararg below: Pair<Long, String>): NewsDetailActivity {
        val row = runBlocking {
            (listOf(1004L to "The public library postpones a weekend market in Sapporo") + below).forEach { (id, text) ->
                NewsRepository.instance.saveNews(News().apply { newsId = id; title = text; type = "foryou" })
            }
            NewsRepository.instance.getNewsById(1004L)!!
        }
        val feed = StubBackend.open(FragmentActivity::class.java)
        NewsDetailLauncher.openNews(feed, row)

        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        return StubBackend.open(NewsDetailActivity::class.java, intent)
    }

    @Test
    fun aFeedNewsOpensItsDetailWithTitleAndContent() {
        val detail = openFeedRow()

        StubBackend.awaitMain("the detail's title and content", { StubBackend.shownTexts(detail) }) {
            // the reader scrolls to the content under the first paragraph
            detail.findViewById<RecyclerView>(R.id.list_content)?.scrollBy(0, 300)
            StubBackend.shownTexts(detail).let { texts ->
                "The public library postpones a weekend market in Sapporo" in texts &&
                    texts.any { it.contains("This story is a made-up record") }
            }
        }
        // The rows are built once (the stored row and the loaded full content each reach one observer)
        assertEquals(1, (detail.currentFragment as NewsDetailBaseFragment<*>).paragraphAdapter!!.currentList
            .count { it is ParagraphModel.NewsLastParagraph || it is ParagraphModel.NewsComplianceDisplayLastParagraph })
    }

    @Test
    fun theDetailsRecommendedNewsShowTheirTitles() {
        // the feed's next row comes under the detail as a recommended row
        val detail = openFeedRow(1010L to "The public library postpones a weekend market in Osaka")
        val paragraphs = { (detail.currentFragment as NewsDetailBaseFragment<*>).paragraphAdapter!!.currentList }
        StubBackend.awaitMain("the detail's recommended news", paragraphs) {
            paragraphs().any { it is ParagraphModel.RecommendCommonNews }
        }
        val at = paragraphs().indexOfFirst { it is ParagraphModel.RecommendCommonNews }
        val news = (paragraphs()[at] as ParagraphModel.RecommendCommonNews).news
        // the reader scrolls down to the first recommended row
        val list = detail.findViewById<RecyclerView>(R.id.list_content)
        list.scrollToPosition(at)
        StubBackend.awaitMain("the recommended row") { list.findViewHolderForAdapterPosition(at) != null }

        val row = list.findViewHolderForAdapterPosition(at)!!.itemView
        assertEquals(news.title, row.findViewById<TextView>(R.id.news_title).text.toString())
    }
}
