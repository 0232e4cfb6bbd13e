package app.feed.follow

import androidx.recyclerview.widget.LinearLayoutManager
import app.topnews.ui.TopNewsFragment
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import home2.FollowMediaHolder
import home2.LastMediaViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.FollowedMedia
import start.StubBackend
import start.StubBackend.awaitMain

/** Job: the Following tab heads its feed with the followed media, kept on top as follows change it; the "+N" item past the first four opens their list;
 * with nothing followed its empty state recommends the top news. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class FollowHeaderOpensFollowedMediaTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    private fun follow(on: Boolean) = FollowedMedia.follow(1..5, on)

    @After
    fun close() {
        StubBackend.closeAll()
        follow(false)
    }

    @Test
    fun theHeadersMoreItemOpensTheFollowedMedia() {
        // The user follows five media on the server; the app's follow sync stores them (as after the preferences are saved).
        follow(true)
        FollowedMedia.sync()

        val main = StubBackend.open(MainActivity::class.java)
        val home = main.newsFragment
        home.binding!!.pager.currentItem = 0   // the Following tab
        fun tab() = home.childFragmentManager.fragments.filterIsInstance<FollowNewsFragment>().firstOrNull()
        fun more() = (tab()?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) as? FollowMediaHolder)
            ?.binding?.mediaList?.findViewHolderForAdapterPosition(4) as? LastMediaViewHolder
        awaitMain("the followed-media header", { tab()?.adapter?.currentList?.take(2) }) {
            more()?.binding?.mediaNum?.text == "+1"
        }

        more()!!.itemView.performClick()
        assertEquals(FollowedMediaActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachFollowKeepsTheHeaderOnTopWithAllTheMedia() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.get().newsFragment
        fun tab() = home.childFragmentManager.fragments.filterIsInstance<FollowNewsFragment>().first()
        // The number of cells (media and Discover) of the header, while it is the top row shown.
        fun headerCells() = (tab().binding?.recyclerView?.layoutManager as? LinearLayoutManager)
            ?.takeIf { it.findFirstVisibleItemPosition() == 0 }?.findViewByPosition(0)
            ?.let { (tab().binding!!.recyclerView.getChildViewHolder(it) as? FollowMediaHolder)?.binding?.mediaList?.adapter?.itemCount }

        // Follows from pages opened over the main screen, as a page's follow button sends them: the tab reloads while
        // the main screen is stopped and shows the new page when it comes back; the second outlet's news comes first.
        listOf(2, 1, 3).forEachIndexed { i, id ->
            main.pause().stop()
            tab().viewModel.markMediaFollow(id, 0, 0)
            awaitMain("the follow of $id", { tab().viewModel.followMedia.value }) { tab().viewModel.followMedia.value?.num == i + 1 }
            main.restart().resume()
            awaitMain("the header on top after following $id", { tab().adapter.currentList.take(2) }) { headerCells() == i + 2 }
        }
        main.pause().stop().destroy()
    }

    @Test
    fun withNothingFollowedTheTabEndsItsSpinnerAndRecommendsTheTopNews() {
        val home = StubBackend.open(MainActivity::class.java).newsFragment
        home.binding!!.pager.currentItem = 0   // the Following tab
        fun tab() = home.childFragmentManager.fragments.filterIsInstance<FollowNewsFragment>().firstOrNull()
        awaitMain("the empty state's top news", { tab()?.childFragmentManager?.fragments }) {
            tab()?.binding?.refreshLayout?.isRefreshing == false &&
                tab()!!.childFragmentManager.fragments.any { it is TopNewsFragment && it.from == "home_follow_empty" }
        }
    }
}
