/*
 * Walks from the Me tab into settings, then offline reading, then its settings page. There it
 * starts a download and returns to check that the offline list shows downloaded news. MeTab.enter
 * and MeTab.follow each yield the next screen from a click on the one before, MeTab.back returns
 * to the offline list, and MeTab.close ends the screens after the test. The list is read from the
 * adapter, and its first title is also looked for among the texts on screen, so both data and
 * display are covered.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.os.Looper
import app.home.jobs.MeTab
import app.ui.binding.ActivitySettingBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 26: offline reading (Me tab, settings) is empty; its settings' Download hides the download bar while the
 * latest news download and shows it again after, and offline reading, back on top, lists them.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class OfflineReadingTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = MeTab.close()

    @Test
    fun downloadedNewsAreListedForOfflineReading() {
        val settings = MeTab.enter(MeTab.open(), AppSettingActivity::class.java) { it.icon4 }
        val offline = MeTab.follow(settings, OfflineNewsActivity::class.java) { (settings.binding as ActivitySettingBinding).offlineItem.performClick() }
        fun listed() = offline.adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>()
        // The empty view must show before the download, so any rows found later can only come from
        // it.
        StubBackend.awaitMain("the empty list") { offline.emptyView?.isShown == true }

        val offlineSettings = MeTab.follow(offline, OfflineSettingActivity::class.java) { offline.mToolbarBinding.actionRightText.performClick() }
        offlineSettings.binding.btnDownload.performClick()
        // Runs the click's queued main-thread work, so the bar is checked as hidden before the
        // download's end brings it back.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(offlineSettings.binding.viewBottom.isShown)
        StubBackend.awaitMain("the download's end") { offlineSettings.binding.viewBottom.isShown }
        MeTab.back()
        StubBackend.awaitMain("the downloaded news", { listed().size }) { listed().isNotEmpty() }
        assertTrue(listed().first().news.title in StubBackend.shownTexts(offline))
    }
}
