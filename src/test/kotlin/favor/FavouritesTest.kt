package favor

import app.home.jobs.MeTab
import app.network.api.UserCenter
import app.newsdetail.NewsDetailViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.me.favor.FavorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 21: a news collected from its detail shows in the favourites the Me tab opens; removing it there drops it and leaves the empty text. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class FavouritesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = MeTab.close()

    /** The news tab of the favourites, loaded the way FavorNewsFragment loads it. */
    private fun favourites(): List<NewsModel> {
        val model = FavorNewsViewModel()
        model.loadNewsFeed(0)
        StubBackend.awaitMain("the favourites list") { model.news.value != null }
        return model.news.value!!
    }

    @Test
    fun aCollectedNewsIsListedUntilItIsRemoved() {
        StubBackend.awaitMain("the start's sign-in") { UserCenter.getUser() != null }
        val detail = NewsDetailViewModel()
        detail.collect(1003L, 0, 0, 0)
        StubBackend.awaitMain("the collect answer") { detail.pageCount.value == 1 }

        val rows = favourites()
        assertEquals(listOf(1003L), rows.map { (it as NewsModel.CommonSmallItem).news.newsId })
        val title = (rows[0] as NewsModel.CommonSmallItem).news.title
        val screen = MeTab.enter(MeTab.open(), FavorActivity::class.java) { it.linearLayout1 }
        StubBackend.awaitMain("the favourites screen's row", { StubBackend.shownTexts(screen) }) { title in StubBackend.shownTexts(screen) }

        val remove = FavorNewsViewModel().favorNews((rows[0] as NewsModel.CommonSmallItem).news, null)!!
        StubBackend.awaitMain("the uncollect") { remove.isCompleted }
        assertTrue(favourites().isEmpty())
        // The screen, told of the removal, reloads and shows its empty text.
        val none = screen.getString(R.string.App_News_NoneData)
        StubBackend.awaitMain("the favourites' empty text", { StubBackend.shownTexts(screen) }) { none in StubBackend.shownTexts(screen) }
    }
}
