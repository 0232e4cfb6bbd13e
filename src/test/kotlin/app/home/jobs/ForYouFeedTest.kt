package app.home.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.city.NewsFeedAdapter
import app.localnews.RefreshableHost
import app.util.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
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
    fun close() {
        MMKV.defaultMMKV().encode("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        StubBackend.closeAll()
    }

    /** The feed's row for [item] in the full-picture browser mode (Settings), as the For-you list's adapter makes it. */
    private fun feedRow(item: NewsModel): View {
        MMKV.defaultMMKV().encode("browser_mode_key_jp", BrowserModeActivity.MODE_BIG)
        val host = StubBackend.open(FragmentActivity::class.java)
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        list.adapter = NewsFeedAdapter(host, { _, _, _ -> }, { _, _, _ -> }).apply { submitList(listOf(item)) }
        host.setContentView(list)
        StubBackend.awaitMain("the row") { list.childCount > 0 }
        return list.getChildAt(0)
    }

    private fun news(covers: Int) = News().apply {
        newsId = 9001L
        title = "The town hall shows its new garden"
        orgImgUrl = "/files/pictures/1001-0.png"
        coverListJson = (0 until covers).joinToString(",", "[", "]") { "\"/files/pictures/1001-$it.png\"" }
    }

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

    @Test
    fun aRowWithThreeCoversShowsThemSideBySide() {
        assertEquals(3, feedRow(NewsModel.CommonNewsItem(news(3))).findViewById<LinearLayout>(R.id.cover_content).childCount)
    }

    @Test
    fun aRowsHotCommentLikePlaysItsAnimationAtItsSize() {
        val row = feedRow(NewsModel.CommonNewsItem(news(1))) as ViewGroup
        row.findViewById<View>(R.id.hot_comment_view).findViewById<View>(R.id.ll_like).performClick()
        val animation = (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<LottieAnimationView>().single()
        assertEquals(100.dpToPx().toInt(), animation.layoutParams.width)
    }

    @Test
    fun aHintHeaderRowShowsItsText() {
        assertEquals("Pull down for the latest news", feedRow(NewsModel.HintHeadItem("Pull down for the latest news"))
            .findViewById<TextView>(R.id.hint_text).text.toString())
    }
}
