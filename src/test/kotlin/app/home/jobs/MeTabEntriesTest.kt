/*
 * The first test taps each Me tab entry and checks the screen it starts, brings that screen up,
 * and goes back. It then opens settings and does the same for each settings item. MeTab keeps a
 * stack of screens: follow asserts the started class and stops the screen below, and back destroys
 * the top screen and resumes the one beneath. Each tap is therefore paired with a back before the
 * next one. The second test checks that HotNewsViewModel answers a second load at once with no
 * news while the first load is still running.
 */
package app.home.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import app.ui.binding.ActivitySettingBinding
import app.news.hot.HotNewsViewModel
import app.ui.binding.MeFragmentBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.FavorActivity
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OtherAutoStartGuideActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * Jobs 21-25, 29, 30: each entry of the Me tab starts its screen (signed out, the header starts the login), and
 * each entry of the settings it opens starts its own; every screen comes up.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class MeTabEntriesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    /**
     * Ends the screens in MeTab's stack and those StubBackend opened.
     */
    @After
    fun close() = MeTab.close()

    @Test
    fun eachEntryStartsItsScreen() {
        val tab = MeTab.open()
        // The user is signed out, so the header's name text starts the login screen.
        val entries = listOf<Pair<Class<out Activity>, (MeFragmentBinding) -> View>>(
            LoginActivity::class.java to { it.nameText },
            FavorActivity::class.java to { it.linearLayout1 },
            ReadNewsActivity::class.java to { it.linearLayout2 },
            MyContentActivity::class.java to { it.linearLayout3 },
            NoticeActivity::class.java to { it.text8 },
            VipActivity::class.java to { it.text9 },
        )
        // Every enter is followed by a back, so the tab's host is resumed and on top before the
        // next tap.
        for ((screen, entry) in entries) {
            MeTab.enter(tab, screen, entry)
            MeTab.back()
        }

        // Settings stays on the stack under each screen its items start, and each back resumes it.
        val settings = MeTab.enter(tab, AppSettingActivity::class.java) { it.icon4 }
        val items = settings.binding as ActivitySettingBinding
        val settingEntries = listOf<Pair<Class<out Activity>, View>>(
            SelectLanguageActivity::class.java to items.languageItem,
            PreferenceSettingsActivity::class.java to items.preferenceItem,
            TopicsManagerActivity::class.java to items.topicsItem,
            NewsNotificationSettingsActivity::class.java to items.notificationItem,
            BrowserModeActivity::class.java to items.browserModeItem,
            OfflineNewsActivity::class.java to items.offlineItem,
            BlackListActivity::class.java to items.blackListItem,
            OtherAutoStartGuideActivity::class.java to items.autoStartItem,
            AboutActivity::class.java to items.aboutItem,
        )
        for ((screen, item) in settingEntries) {
            MeTab.follow(settings, screen) { item.performClick() }
            MeTab.back()
        }
    }

    @Test
    fun theTopNewsPageTurnsAwayASecondLoadWhileOneRuns() {
        val model = HotNewsViewModel()
        val sizes = mutableListOf<Int>()
        // observeForever needs no lifecycle owner; each emitted list's size is recorded in order.
        model.newsLiveData.observeForever { sizes += it.size }
        // A pull to refresh and a retry in quick succession: the second is answered at once with no news.
        model.loadTopNews(0)
        // This call comes while the first load runs, so it is answered with an empty list, which
        // makes 0 the first recorded size.
        model.loadTopNews(0)
        StubBackend.awaitMain("the top news", { sizes }) { sizes.any { it > 0 } }
        // Waits and idles so any late emission would arrive. A result such as [0, 20] shows
        // exactly two emissions: the rejected load, then the real one.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, sizes.last()), sizes)
    }
}
