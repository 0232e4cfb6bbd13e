/*
 * Drives the news-source page of source 1 through a follow and then an unfollow against the stub
 * backend. After each tap it checks both the header's label and the server's follow list, so the
 * server's state confirms every step. The backend is reached once per class, and every opened
 * screen is closed after the test. The two taps must be made in order, with a pause between them.
 */
package com.telrenia.android.localnews.ui.news.media

import android.content.Intent
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/** Job 19: a news source's page follows and unfollows it on the server, which lists the followed sources. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class MediaHomeFollowTest {

    /**
     * Reads StubBackend.server once before the class's tests, so its setup is done before the
     * first screen sends a request.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    /**
     * Asks the server for its follow list with SequenceFollowReq(0, 50) and maps it to source ids;
     * the !! fail the test when the answer or its list is missing.
     */
    private fun followedIds() = runBlocking {
        UserServiceProvider.request { getFollowListBySequence(SequenceFollowReq(0, 50)) }.value!!.data.list!!.map { it.mediaId }
    }

    @Test
    fun followThenUnfollowFromTheMediaPage() {
        val app = RuntimeEnvironment.getApplication()
        // What MediaHomeActivity.start(activity, 1, false) sends (it is called from activities only).
        val intent = Intent(app, MediaHomeActivity::class.java).putExtra("intent_media", 1).putExtra("intent_open_video", false)
        val activity = StubBackend.open(MediaHomeActivity::class.java, intent)
        val header = activity.binding.llHeader
        // The label is checked only once the stub's source name shows, so the starting state is
        // read after the page has loaded.
        awaitMain("the media") { header.tvMediaName.text.toString() == "Stub Town Courier" }
        assertEquals(app.getString(R.string.App_Common_Follow), header.tvFollow.text.toString())

        header.llyFollow.performClick()
        awaitMain("the follow") { header.tvFollow.text.toString() == app.getString(R.string.App_Following) }
        // The server, not just the label, must now list source 1.
        assertEquals(listOf(1), followedIds())

        Thread.sleep(500)   // the button's click throttle counts 500 ms of wall-clock time
        header.llyFollow.performClick()
        awaitMain("the unfollow") { header.tvFollow.text.toString() == app.getString(R.string.App_Common_Follow) }
        assertEquals(emptyList<Int>(), followedIds())
    }
}
