package com.telrenia.android.localnews.ui.mycontent

import app.home.jobs.MeTab
import app.network.api.UserServiceProvider
import app.network.api2.RequestOptions
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 23: a comment the user wrote is listed on the comments page of the my-content screen the Me tab opens. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class MyContentTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = MeTab.close()

    /** Comments on the first news of the feed, opens my content from the Me tab and turns to its comments page. */
    private fun commentsPageAfterAComment(): MyContentActivity {
        val feed = runBlocking { UserServiceProvider.requestFlow { getForYouNewsList(ForyouNewsReq("", 0, "")) }.first() }
        val newsId = feed.data.list!!.first().newsId
        runBlocking {
            UserServiceProvider.request(RequestOptions()) { addComment(hashMapOf("news_id" to "$newsId", "content" to "Who runs the night buses?")) }
        }

        val screen = MeTab.enter(MeTab.open(), MyContentActivity::class.java) { it.linearLayout3 }
        (screen.supportFragmentManager.findFragmentById(R.id.main_content) as MyContentFeedFragment).binding!!.pager.currentItem = 1
        return screen
    }

    @Test
    fun theUsersCommentIsListedInMyContent() {
        val screen = commentsPageAfterAComment()
        StubBackend.awaitMain("the comment on the comments page", { StubBackend.shownTexts(screen) }) {
            "Who runs the night buses?" in StubBackend.shownTexts(screen)
        }
    }

    /** A tap on a row of the second pane loads the commented news and opens it; it used to send a like instead. */
    @Test
    fun aTapOnACommentRowOpensItsNews() {
        val screen = commentsPageAfterAComment()
        val feed = screen.supportFragmentManager.findFragmentById(R.id.main_content) as MyContentFeedFragment
        fun tabs() = feed.childFragmentManager.fragments.filterIsInstance<MyContentTabsFragment>().firstOrNull()
        StubBackend.awaitMain("the comments page") { tabs()?.binding != null }
        tabs()!!.binding!!.toggleGroup.findViewById<android.view.View>(R.id.btn_video).performClick()
        val list = tabs()!!.secondaryFragment.binding!!.list
        StubBackend.awaitMain("the comment row") { StubBackend.row(list, "Who runs the night buses?") != null }

        StubBackend.row(list, "Who runs the night buses?")!!.performClick()
        StubBackend.awaitMain("the news screen") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
