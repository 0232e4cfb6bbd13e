/*
 * Opens the main screen against the stub backend and checks that the For you trends row starts the
 * news detail for its trend's first news. It also checks that the row's more opens the trends
 * page, whose first item opens its news, and that a real-time trend card starts the detail tagged
 * RealtimeTrend. Both tests share main through a lateinit field that host and row read, so main
 * must be set before either is called.
 */
package com.telrenia.android.localnews.ui.home.news

import androidx.recyclerview.widget.RecyclerView
import app.localnews.ForyouItemViewHolder
import app.localnews.RefreshableHost
import app.newslist.ForyouTrendsHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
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

/** Job 12: For you's trends row opens a trend's news, and its "more" the trends page, whose news open their detail; so does a real-time trend's row. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class TrendsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    private lateinit var main: MainActivity
    /**
     * The host is the first child of the news fragment that implements RefreshableHost, or null
     * before it is attached.
     */
    private fun host() = main.newsFragment.childFragmentManager.fragments.filterIsInstance<RefreshableHost>().firstOrNull()
    /**
     * Returns null while the trends item is missing or its holder is not laid out; scrolling to it
     * first lets a later looper pass bind the holder, which the callers' waits allow for.
     */
    private fun row(): ForyouTrendsHolder? {
        val at = host()?.adapter?.currentList.orEmpty().indexOfFirst { it is NewsModel.ForyouTrendsItem }
        if (at < 0) return null
        host()?.binding?.list?.scrollToPosition(at)
        return host()?.binding?.list?.findViewHolderForAdapterPosition(at) as? ForyouTrendsHolder
    }

    @Test
    fun aTrendOpensItsNewsAndMoreOpensTheTrendsPage() {
        main = StubBackend.open(MainActivity::class.java)
        // The row counts as ready only once its holder has trend news to open.
        awaitMain("the trends row", { host()?.adapter?.currentList?.take(3) }) { row()?.trendNewsList?.isNotEmpty() == true }

        // The first trend (the row under the calendar icon) opens its first news.
        row()!!.binding.root.getChildAt(1).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        // A missing extra gives the -1 default, which cannot equal a real news id, so it fails the
        // check.
        assertEquals(row()!!.trendNewsList.first().newsId, detail.getLongExtra("intent_key_news_id", -1))

        row()!!.binding.llMore.performClick()
        val more = shadowOf(main).nextStartedActivity
        assertEquals(TopDailyTrendsDetailActivity::class.java.name, more.component!!.className)
        val page = StubBackend.open(TopDailyTrendsDetailActivity::class.java, more)
        // as? gives null until the page's first row is bound as a news holder.
        fun first() = page.binding.listDailyTrends.findViewHolderForAdapterPosition(0) as? ForyouItemViewHolder
        awaitMain("the trends page's first trend") { first() != null }
        first()!!.binding.layout.performClick()
        val news = shadowOf(page).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, news.component!!.className)
        // The news opened must be the news of the page's first trend.
        assertEquals(page.trends!!.first().getNews()!!.newsId, news.getLongExtra("intent_key_news_id", -1))
    }

    @Test
    fun aRealTimeTrendRowOpensItsNews() {
        main = StubBackend.open(MainActivity::class.java)
        fun card() = host()?.childFragmentManager?.fragments?.filterIsInstance<ForyouTopTimeTrendsFragment>()?.firstOrNull()
        // The wait also requires item1 to have a click listener, since a click before it is set
        // would start nothing.
        awaitMain("the real-time trends card", { host()?.adapter?.currentList?.take(3) }) { row() != null && card()?.binding?.item1?.hasOnClickListeners() == true }

        card()!!.binding!!.item1.performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail?.component?.className)
        // The detail must be tagged RealtimeTrend as its source, and only a positive news id is
        // checked, not a particular one.
        assertEquals("RealtimeTrend", detail.getStringExtra("INTENT_KEY_UP_EVENT_FROM"))
        assertTrue(detail.getLongExtra("intent_key_news_id", -1) > 0)
    }
}
