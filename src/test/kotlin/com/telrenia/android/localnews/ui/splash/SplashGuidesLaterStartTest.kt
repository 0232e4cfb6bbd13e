/*
 * Starts SplashActivity as a later launch on the install day with notifications off, and follows
 * the guide dialogs it shows. laterStartWithNotificationsOff stores an install time of now and a
 * boot_time of 1 in MMKV, turns notifications off on the shadow manager, and returns that manager
 * so a test can turn them back on. One test grants POST_NOTIFICATIONS, enables notifications
 * before tapping allow, then taps the full-screen guide's primary_text and expects MainActivity to
 * start. The other leaves the permission out and expects allow to request it. Each test destroys
 * its splash at the end.
 */
package com.telrenia.android.localnews.ui.splash

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import app.ui.dialog.FullScreenPermissionDialog
import app.ui.dialog.NotificationPermissionDialog
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNotificationManager
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 1, a later start on the first day with notifications off: the notification guide, once the user turns them
 * on, leads to the full-screen-alert guide (ProceedOrShowDialogAction), whose Skip opens MainActivity.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class SplashGuidesLaterStartTest {

    /**
     * Reads StubBackend.server once before any test, so the backend is set up before the splash
     * sends requests.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    private fun laterStartWithNotificationsOff(): ShadowNotificationManager {
        val app = RuntimeEnvironment.getApplication()
        // An install time of now keeps this start within the first day.
        MMKV.defaultMMKV().encode("appfirstinstalltime", System.currentTimeMillis())
        // A boot_time of 1 is what the class comment calls a later start rather than the first.
        MMKV.defaultMMKV().encode("boot_time", 1)
        return shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
            setNotificationsEnabled(false)
        }
    }

    @Test
    fun turningNotificationsOnLeadsToTheFullScreenGuideThenMain() {
        val manager = laterStartWithNotificationsOff()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        // Matches the single fragment of the type whose dialog is showing; an attached but
        // dismissed instance is ignored, and two showing at once would give null.
        fun <T> shown(type: Class<T>) = splash.supportFragmentManager.fragments.filterIsInstance(type)
            .singleOrNull { (it as androidx.fragment.app.DialogFragment).dialog?.isShowing == true }

        StubBackend.awaitMain("the notification guide") { shown(NotificationPermissionDialog::class.java) != null }
        // Turned on before the tap, so the state read after allow finds notifications enabled and
        // the flow moves to the next guide.
        manager.setNotificationsEnabled(true)
        shown(NotificationPermissionDialog::class.java)!!.dialog!!.findViewById<View>(R.id.tv_notification_allow).performClick()

        StubBackend.awaitMain("the full-screen guide") { shown(FullScreenPermissionDialog::class.java) != null }
        shown(FullScreenPermissionDialog::class.java)!!.dialog!!.findViewById<View>(R.id.primary_text).performClick()

        // Peeking leaves the intent queued, so the next line can take it and check its class.
        StubBackend.awaitMain("main") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Runs the pending main-thread work before teardown, so nothing queued runs against a
        // destroyed activity.
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }

    /** Without the permission (Android 13 and later), allow asks for it with the system prompt. */
    @Test
    fun allowWithoutThePermissionShowsTheSystemPrompt() {
        laterStartWithNotificationsOff()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = controller.get()
        fun guide() = splash.supportFragmentManager.fragments.filterIsInstance<NotificationPermissionDialog>()
            .singleOrNull { it.dialog?.isShowing == true }

        StubBackend.awaitMain("the notification guide") { guide() != null }
        guide()!!.dialog!!.findViewById<View>(R.id.tv_notification_allow).performClick()

        // No grant was made in this test, so the wait ends only when the last permission request
        // includes POST_NOTIFICATIONS.
        StubBackend.awaitMain("the system prompt", { shadowOf(splash).lastRequestedPermission }) {
            shadowOf(splash).lastRequestedPermission?.requestedPermissions
                ?.contains(android.Manifest.permission.POST_NOTIFICATIONS) == true
        }
        // The controller is taken through pause, stop and destroy, so the splash does not outlive
        // the test.
        controller.pause().stop().destroy()
    }
}
