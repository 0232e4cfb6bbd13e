package com.telrenia.android.localnews.ui.mycontent

import app.home.jobs.MeTab
import app.network.api.UserServiceProvider
import app.network.api2.RequestOptions
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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

    @Test
    fun theUsersCommentIsListedInMyContent() {
        val feed = runBlocking { UserServiceProvider.requestFlow { getForYouNewsList(ForyouNewsReq("", 0, "")) }.first() }
        val newsId = feed.data.list!!.first().newsId
        runBlocking {
            UserServiceProvider.request(RequestOptions()) { addComment(hashMapOf("news_id" to "$newsId", "content" to "Who runs the night buses?")) }
        }

        val screen = MeTab.enter(MeTab.open(), MyContentActivity::class.java) { it.linearLayout3 }
        (screen.supportFragmentManager.findFragmentById(R.id.main_content) as MyContentFeedFragment).binding!!.pager.currentItem = 1
        StubBackend.awaitMain("the comment on the comments page", { StubBackend.shownTexts(screen) }) {
            "Who runs the night buses?" in StubBackend.shownTexts(screen)
        }
    }
}
