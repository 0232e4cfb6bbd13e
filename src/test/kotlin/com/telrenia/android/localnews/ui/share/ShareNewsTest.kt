/*
 * Stores news 1004 in the local repository, starts the share screen for it from a host activity,
 * and picks the More item of the share sheet. The intent openShareActivity recorded on the host
 * opens ShareAppActivity, which must show ShareBottomSheet before the item is chosen. The test
 * then reads the chooser that the share screen started. It checks that the wrapped ACTION_SEND
 * text carries the title and ends with the stub server's share URL for 1004.
 */
package com.telrenia.android.localnews.ui.share

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.share.ShareItem
import app.ui.dialog.ShareBottomSheet
import app.util.openShareActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 27: a row's share opens the share sheet for the stored news; a chosen target gets the backend's share URL in its intent. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ShareNewsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun theShareSheetAsksTheShareUrlAndHandsItToTheChosenApp() {
        // Saving and then reading back through the repository gives the share call the row as it
        // is stored.
        val row = runBlocking {
            NewsRepository.instance.saveNews(News().apply { newsId = 1004L; title = "Market postponed"; type = "foryou" })
            NewsRepository.instance.getNewsById(1004L)!!
        }
        val feed = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        openShareActivity(feed, row)
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
        StubBackend.awaitMain("the share sheet") { share.supportFragmentManager.fragments.any { it is ShareBottomSheet } }

        share.onShareItemClick(ShareItem.ITEM_MORE)
        // Waits for a started activity instead of reading one at once, since the chooser comes
        // only after the sheet's click has been handled.
        StubBackend.awaitMain("the chosen app's intent") { shadowOf(share).peekNextStartedActivity() != null }
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // For example, the text must end with a newline, then the server's base URL joined
        // directly to share/1004; the text itself is the failure message.
        assertTrue(text, text.contains("Market postponed") && text.endsWith("\n" + StubBackend.server.baseUrl() + "share/1004"))
    }
}
