/*
 * Searches for "walk", moves the result pager to its second page and taps the first video found,
 * then follows it into the detail screen. A page's player is reached through the ViewPager2's
 * inner RecyclerView and the ExoViewHolder at a position. playWhenReady on that player is how the
 * test tells a playing page from a paused one. After the tapped page plays with the tapped news's
 * id, a fake drag of 0.6 of the pager's height moves on a page. The next page must then play while
 * the first stops.
 */
package com.telrenia.android.localnews.ui.video

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.city.VideoFeedAdapter
import app.search.SearchResultFragment
import app.video.VideoItem
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain
import ui.videodetail.SearchVideoFragment

/**
 * Job 8: a video found by a search opens its detail, which plays it; a swipe up plays the next video found and
 * pauses the first.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class VideoDetailTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aFoundVideoOpensItsDetailAndASwipePlaysTheNext() {
        // A bare FragmentActivity serves only as the context the search is started from.
        val home = StubBackend.open(FragmentActivity::class.java)
        SearchActivity.start(home, 1, "walk")
        val search = StubBackend.open(SearchActivity::class.java, shadowOf(home).nextStartedActivity)
        // Page 1 is selected before the wait so its fragment gets created and shown.
        search.binding.pagerResult.currentItem = 1
        // A local function, so each call sees the fragments as they are then rather than a list
        // captured once.
        fun videos() = search.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().firstOrNull()
        // At least two results are needed, since the swipe later plays the second.
        awaitMain("the videos found") { (videos()?.adapter?.itemCount ?: 0) >= 2 && videos()?.view?.isShown == true }
        val list = videos()!!.requireView().findViewById<RecyclerView>(com.telrenia.android.localnews.jp.R.id.news_list)
        awaitMain("the first video's row") { list.findViewHolderForAdapterPosition(0) != null }
        // The tapped row's news is kept to compare with the page the detail opens on.
        val tapped = (videos()!!.adapter.videoList[0] as NewsModel.CommonNewsItem).news
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val detail = StubBackend.open(VideoDetailActivity::class.java, shadowOf(search).nextStartedActivity)
        val page = detail.supportFragmentManager.fragments.filterIsInstance<SearchVideoFragment>().single()
        val pager = page.binding!!.viewPager
        // Gives null while the row at that position is not laid out or is not an ExoViewHolder, so
        // the waits keep polling.
        fun player(position: Int) = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
            as? VideoFeedAdapter.ExoViewHolder)?.binding?.playerView?.player
        awaitMain("the tapped video's page") { player(pager.currentItem)?.playWhenReady == true }
        assertEquals(tapped.newsId, (page.adapter.items[pager.currentItem] as VideoItem).news.newsId)

        val first = pager.currentItem
        // A finger's swipe up: the next page comes in under it, then the pager settles on it.
        pager.beginFakeDrag()
        // A negative offset drags the content up, more than half a page here, toward the next
        // page.
        pager.fakeDragBy(-0.6f * pager.height)
        pager.endFakeDrag()
        awaitMain("the next video playing") { player(first + 1)?.playWhenReady == true }
        // A missing player counts as not playing.
        assertFalse(player(first)?.playWhenReady ?: false)
        assertTrue((page.adapter.items[first + 1] as VideoItem).news.title.startsWith("Short clip"))
    }
}
