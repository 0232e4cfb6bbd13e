/*
 * Turns on the review preference, opens MainActivity and, while waiting, dismisses each other
 * startup dialog the resume gate shows until a RateDialogFragment is showing. It then taps the
 * second star, writes a review, waits for submit to enable and taps it. Success is the Toaster's
 * text matching App_Report_Submit_Success.
 */
package com.telrenia.android.localnews.ui

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.storage.PrefStore
import app.toast.ToastDispatcher
import app.toast.Toaster
import app.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 34: on a later start the rate dialog asks for stars; two stars and a written review go out as feedback and are answered. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class RateFeedbackTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun twoStarsAndAReviewAreSentAsFeedback() {
        PrefStore.putBoolean("show_guide_review", true)   // what the splash writes from the second start on
        val main = StubBackend.open(MainActivity::class.java)
        // Assigned inside the wait, so it holds the dialog found on the round that ended it.
        var rate: RateDialogFragment? = null
        StubBackend.awaitMain("the rate dialog", { main.resumeGate.currentDialog }) {
            // The user closes the startup dialogs queued before it.
            (main.resumeGate.currentDialog as? DialogFragment)?.takeIf { it !is RateDialogFragment }?.dismiss()
            // Only a showing dialog counts, so its window exists when the views are looked up.
            rate = (main.resumeGate.currentDialog as? RateDialogFragment)?.takeIf { it.dialog?.isShowing == true }
            rate != null
        }
        val window = rate!!.dialog!!.window!!.decorView
        window.findViewById<View>(R.id.iv_star_2).performClick()
        window.findViewById<EditText>(R.id.review_content).setText("The local page could show more events")
        val submit = window.findViewById<View>(R.id.action_submit)
        // Polled rather than asserted, so the test does not depend on when the dialog enables
        // submit.
        StubBackend.awaitMain("the submit button enabled") { submit.isEnabled }
        submit.performClick()

        val sent = RuntimeEnvironment.getApplication().getString(R.string.App_Report_Submit_Success)
        // Null while the holder is not a ToastDispatcher, which keeps the wait going.
        val toast = { (Toaster.toastHolder as? ToastDispatcher)?.text?.toString() }
        StubBackend.awaitMain("the backend's answer", toast) { toast() == sent }
    }
}
