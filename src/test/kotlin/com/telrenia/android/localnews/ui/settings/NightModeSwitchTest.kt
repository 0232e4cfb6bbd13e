package com.telrenia.android.localnews.ui.settings

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.ActivitySettingBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 25: the settings screen's night switch, tapped, turns night mode on; the screen, recreated for the new mode,
 * still shows it on, and a second tap turns it off; the main screen, recreated so, keeps one of each tab.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class NightModeSwitchTest {

    /** A finger's tap: the switch is pressed while its click runs (the listener acts on pressed changes only). */
    private fun tap(v: View) {
        v.isPressed = true
        v.performClick()
        v.isPressed = false
    }

    @Test
    fun theNightSwitchTurnsOnAndOffAcrossTheRecreation() {
        val controller = Robolectric.buildActivity(AppSettingActivity::class.java).setup()
        fun switch() = (controller.get().binding as ActivitySettingBinding).darkModeItem.switch
        fun night() = MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)

        tap(switch())
        assertTrue(night())
        controller.recreate()
        assertTrue(switch().isChecked)
        tap(switch())
        assertFalse(night())
        assertFalse(switch().isChecked)
    }

    /** The main screen, recreated for a new mode, takes back its four tabs: one of each, the news tab alone shown. */
    @Test
    fun theMainScreenRecreatedKeepsOneOfEachTab() {
        StubBackend.server
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.recreate()
        val main = controller.get()
        val tabs = main.supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }
        assertEquals(4, tabs.size)
        assertEquals(listOf<Fragment>(main.newsFragment), tabs.filter { it.isVisible })
    }
}
