/*
 * Publishes a newer release on StubBackend, starts MainActivity and waits up to 15 s for its popup
 * helper to hold an update dialog. The offered version must be full-force, and the same version
 * with forceUpdate 1 must be stored as JSON in MMKV. The test then dismisses each other startup
 * dialog the resume gate shows until the update dialog itself is up. It checks the dialog's texts
 * and hidden put-off button, then sends back to show the dialog stays open.
 */
package com.telrenia.android.localnews.ui

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.UpdateVersion
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import java.time.Duration

/** Job 34: MainActivity's update check (app.util.AppUpdateChecker) (/api/sys/checkVersion) stores a full-force release and shows its dialog, which back does not close. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class ForceUpdateCheckTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun aNewerFullForceReleaseIsStoredAsTheForceFlagAndItsDialogShown() {
        // The app sends version code 10119000 (1.19.0).
        StubBackend.server.store.publishRelease(10120000, "1.20.0", 1, 2, "Fixes")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()

        val deadline = System.currentTimeMillis() + 15_000
        // Idles the main looper in 100 ms steps and sleeps 20 ms between them; a timeout is caught
        // by the null check that follows.
        while (main.popupHelper.updateDialog == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val dialog = main.popupHelper.updateDialog
        assertNotNull("no update dialog prepared", dialog)
        // The single-argument getParcelable is deprecated on newer APIs; the suppression keeps
        // this form.
        @Suppress("DEPRECATION")
        val offered = dialog!!.arguments!!.getParcelable<UpdateVersion>("version_info")!!
        assertEquals("1.20.0", offered.version)
        assertTrue(offered.isFullForce())
        // Reads the persisted flag back with Gson, so the check covers what was stored and not
        // only what the dialog was given.
        val flag = Gson().fromJson(MMKV.defaultMMKV().decodeString("key_force_update_version"), UpdateVersion::class.java)
        assertEquals("1.20.0", flag.version)
        assertEquals(1, flag.forceUpdate)

        // It joins the startup dialogs and shows once the user has closed those before it.
        while (dialog.dialog?.isShowing != true && System.currentTimeMillis() < deadline + 15_000) {
            (main.resumeGate.currentDialog as? DialogFragment)?.takeIf { it !== dialog }?.dismiss()
            // Idling lets the dismissal complete and the gate bring up its next queued dialog; the
            // loop allows 15 s beyond the first deadline.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // If the loop ran out without the dialog showing, the !! here fails.
        val shown = dialog.dialog!!.window!!.decorView
        assertEquals("1.20.0", shown.findViewById<TextView>(R.id.version_name).text.toString())
        assertEquals("Fixes", shown.findViewById<TextView>(R.id.update_items).text.toString())
        assertEquals("a forced update can't be put off", View.GONE, shown.findViewById<View>(R.id.action_next_time).visibility)
        // Nor closed by the back key.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dialog.dialog!!.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        // Runs everything the two key events posted before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("back closed a forced update", dialog.dialog?.isShowing == true)
        controller.pause().stop().destroy()
    }
}
