package app.home.jobs

import app.localnews.RefreshableHost
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 2: the main screen's News tab opens on For you, which loads the backend's feed and shows its rows. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ForYouFeedTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun theForYouTabShowsTheFeedsNews() {
        val main = StubBackend.open(MainActivity::class.java)
        fun titles() = main.newsFragment.childFragmentManager.fragments.filterIsInstance<RefreshableHost>()
            .flatMap { it.adapter?.currentList.orEmpty() }.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.title }

        StubBackend.awaitMain("the For-you rows on screen", { titles() to StubBackend.shownTexts(main) }) {
            // The list opens on its header rows (top news, hot words), which fill this small screen's page and leave
            // the first news row below it (shown only if the check ran before they came): scroll to it, as a reader would.
            main.newsFragment.childFragmentManager.fragments.filterIsInstance<RefreshableHost>().forEach { host ->
                host.adapter?.currentList.orEmpty().indexOfFirst { it is NewsModel.CommonNewsItem }
                    .takeIf { it >= 0 }?.let { host.binding?.list?.scrollToPosition(it) }
            }
            titles().isNotEmpty() && titles().first() in StubBackend.shownTexts(main)
        }
        // The top bar's date in the JP form the code builds: weekday, month, then the day with its App_Sun (日) suffix.
        assertTrue(main.newsFragment.binding!!.layoutTop.dateText.text.matches(Regex(".+曜日 \\d+月 \\d+日")))
    }
}
