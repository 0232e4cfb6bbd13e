/*
 * Calls NewsDetailViewModel.follow directly and waits until it reports success. It then waits
 * until the repository's row for outlet 1 has follow set to 1. Only then does it open
 * MediaHomeActivity for outlet 1 and check that its header shows the Following label. The second
 * wait comes before the page opens, so the page reads the row the follow wrote.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.content.Intent
import app.newsdetail.NewsDetailViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import start.StubBackend.awaitMain

/** Job 19: an outlet followed from a story's detail (no row of it stored yet) says "Following" on its own page. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class DetailFollowShowsOnMediaPageTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun theFollowedOutletsPageSaysFollowing() {
        val app = RuntimeEnvironment.getApplication()
        val detail = NewsDetailViewModel()
        detail.follow(1, 0, 2)   // the detail's follow button on a story of outlet 1
        awaitMain("the follow's result") { detail.followResult.value == true }
        // getMedia is suspending, hence runBlocking. The safe call keeps polling while no row for
        // outlet 1 exists yet.
        awaitMain("the outlet's stored row") { runBlocking { detail.repository.getMedia(1) }?.follow == 1 }

        // The extras open outlet 1's page without its video tab.
        val intent = Intent(app, MediaHomeActivity::class.java).putExtra("intent_media", 1).putExtra("intent_open_video", false)
        val header = StubBackend.open(MediaHomeActivity::class.java, intent).binding.llHeader
        awaitMain("the outlet") { header.tvMediaName.text.toString() == "Stub Town Courier" }
        assertEquals(app.getString(R.string.App_Following), header.tvFollow.text.toString())
    }
}
