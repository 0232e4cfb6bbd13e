package app.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import app.network.api.UserServiceProvider
import app.ui.binding.RateDialogBinding
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.CoroutineScope

object DialogKeyListeners {
    /** Keeps the rate dialog open on the back key: it closes through its close button. */
    val backKeyListener = DialogInterface.OnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
}

/** A touch on the rate dialog's scroll area closes the keyboard; the touch goes on to the view. */
class ScrollViewTouchListener(
    private val dialog: RateDialogFragment,
    private val binding: RateDialogBinding,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN && dialog.keyboardShown) {
            dialog.hideKeyboard(binding)
        }
        return false
    }
}

/** Sends the written review as feedback, tells the outcome and closes the dialog. */
class SubmitReviewCoroutine(
    private val dialog: RateDialogFragment,
    private val binding: RateDialogBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val content = binding.reviewContent.text.toString().trim()
        val result = UserServiceProvider.request {
            submitFeedback(hashMapOf("content" to content))
        }
        if (result.exception == null && result.value?.code == 0) {
            showLoadingView(R.string.App_Report_Submit_Success)
        } else {
            showLoadingView(R.string.App_Report_Submit_Fail)
        }
        dialog.shouldRemindLater = false
        dialog.scheduleDismiss()
    }
}

/**
 * The rate dialog's content scrolled: the hand pointing at the stars shows only while the top is in
 * view (once a star is picked it stays gone).
 */
class TextLayoutParams(private val binding: RateDialogBinding) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        if (binding.ivHand.visibility == View.GONE) return
        binding.ivHand.visibility = if (binding.scrollView.scrollY > 0) View.INVISIBLE else View.VISIBLE
    }
}
