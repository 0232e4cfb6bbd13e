/*
 * Starts the app the way the launcher would and checks that it lands on the main screen. The
 * single test resolves the launcher intent and builds that activity with Robolectric. It then
 * polls the main looper until the splash starts another activity or 20 seconds pass. On each pass
 * it grants each new permission request and clicks through the two dialog types while they show.
 * It then builds the started activity from that same intent and checks the bottom navigation's
 * four items, the selected news item, the visible home fragment and that each broadcast watcher is
 * registered once.
 */
package com.telrenia.android.localnews.ui.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import app.home.jobs.HomeFragment
import app.ui.dialog.FullScreenPermissionDialog
import app.ui.dialog.NotificationPermissionDialog
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import receiver.HomeWatcherReceiver
import receiver.ScreenOnReceiver
import start.DeviceTestRunner
import start.StubBackend
import java.time.Duration

/** Job 1: the launcher's SplashActivity, through its permission prompt and guide dialogs, reaches MainActivity's tabs. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class SplashToMainTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun theLauncherSplashAnswersItsPromptsAndOpensMainWithFourTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test when the package has no launcher activity or more than one, so
        // the name checked next is the only entry point.
        val info = app.packageManager.queryIntentActivities(launch, 0).single()
        assertEquals(SplashActivity::class.java.name, info.activityInfo.name)
        // setClassName makes the launcher intent explicit toward the resolved activity; setup()
        // drives it through create, start and resume.
        val splashController = Robolectric.buildActivity(SplashActivity::class.java, launch.setClassName(app, info.activityInfo.name)).setup()
        val splash = splashController.get()

        // next holds the first intent the splash starts; answered holds the last permission
        // request already handled, compared by identity below.
        var next: Intent? = null
        var answered: Any? = null
        // Each pass advances the looper's clock 200 ms so delayed splash steps run, and sleeps 20
        // ms of real time so background threads can post back; the deadline is wall-clock, 20 000
        // ms from here.
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            // The user allows the notification prompt and skips the guides, as on a first start.
            shadowOf(splash).lastRequestedPermission?.takeIf { it !== answered }?.let {
                // lastRequestedPermission keeps returning the same request until a new one is
                // made, so the identity check grants each request once; the grant goes into the
                // shadow app before the callback, so checks made inside the callback already see
                // it.
                shadowOf(app).grantPermissions(*it.requestedPermissions)
                splash.onRequestPermissionsResult(it.requestCode, it.requestedPermissions,
                    IntArray(it.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                answered = it
            }
            // Fragments are scanned on every pass because a dialog may appear at any point of the
            // start; only dialogs that are showing get clicked.
            splash.supportFragmentManager.fragments.forEach {
                if (it is FullScreenPermissionDialog && it.dialog?.isShowing == true)
                    it.dialog!!.findViewById<View>(R.id.primary_text).performClick()
                if (it is NotificationPermissionDialog && it.dialog?.isShowing == true)
                    it.dialog!!.findViewById<View>(R.id.action_close).performClick()
            }
            // Reading nextStartedActivity takes the intent off the shadow's queue, so it is kept
            // in next rather than read again.
            next = shadowOf(splash).nextStartedActivity
        }
        assertNotNull("the splash started nothing", next)
        // Any started activity other than MainActivity fails here.
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        // The splash is torn down before MainActivity is built, so only one of the two activities
        // is resumed at a time.
        splashController.pause().stop().destroy()
        // Building from the very intent the splash started keeps whatever extras it put there.
        val mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = mainController.get()
        // 500 ms of looper time lets the first fragment transactions run before the fragments are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val nav = main.requireBinding().bottomNav
        // Compared as sets, so the menu's order does not matter, but a missing or extra item
        // fails.
        assertEquals(setOf(R.id.navigation_news, R.id.navigation_local, R.id.navigation_video, R.id.navigation_me),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId }.toSet())
        assertEquals(R.id.navigation_news, nav.selectedItemId)
        // A fragment counts as shown when it is added and not hidden; the count below puts four
        // fragments in the container, so the other tabs sit there hidden.
        val shown = main.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden }
        assertTrue("shown: $shown", shown.any { it is HomeFragment })
        assertEquals(4, main.supportFragmentManager.fragments.count { it.id == R.id.fragment_container })
        // The start registered the screen and home-key watchers once each, so each broadcast is handled once.
        assertEquals(1, shadowOf(app).getReceiversForIntent(Intent(Intent.ACTION_SCREEN_ON)).count { it is ScreenOnReceiver })
        assertEquals(1, shadowOf(app).getReceiversForIntent(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).count { it is HomeWatcherReceiver })
        mainController.pause().stop().destroy()
    }
}
