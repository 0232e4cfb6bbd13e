/*
 * Collects a free-text report. The dialog opens with the keyboard up and keeps the confirm view
 * disabled until the input holds text. On confirm it starts a background submission, then hides
 * the keyboard and dismisses. It is opened through showWithSource, which stores the source string
 * that chooses between the AI-summary events and submitter and the other set. On Android R and
 * later the window stops fitting system windows, an insets listener pads the content by the
 * keyboard height, and onDestroyView turns fitting back on.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import app.ui.binding.InputFormBinding
import app.util.Analytics
import app.util.AppDispatchers
import app.util.setThrottledClickListener
import app.util.showLoadingMessage
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomReportDialogFragment : BaseDialogFragment<ViewBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val TAG = "CustomReportDialogFragment"

    /**
     * Source of the report. It stays empty until showWithSource runs, and any value other than
     * "ai" takes the non-AI branch.
     */
    private var from: String = ""

    /**
     * Only read by the limit check in the text watcher; it does not cap the input itself.
     */
    private val maxInputLength = 500
    internal var startTime = 0L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(MeTabListener)
        dialog.window?.apply {
            // R and later handle the keyboard through insets (see setInsetsListener); older
            // versions let the window resize instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                setDecorFitsSystemWindows(false)
            } else {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
        return dialog
    }

    override fun initViews() {
        (binding as InputFormBinding?)?.apply {
            try {
                // Confirm starts disabled because the input is empty; afterTextChanged enables it
                // again.
                hint.isEnabled = false
                input.requestFocus()
                val imm =
                    root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Fires only for an edit whose range ends at character 500 both before and
                    // after. For example, start 499 replacing 1 char with 1 gives 500 and 500, so
                    // it fires; typing at the end with start 500 and after 1 gives 500 and 501, so
                    // it does not.
                    if(start + count == maxInputLength && start+after == maxInputLength) {
                        showLoadingMessage(getString(R.string.App_Report_Input_Limit))
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Any non-empty text, whitespace included, enables confirm.
                    hint.isEnabled = !TextUtils.isEmpty(input.text.toString())
                }

            })
            // Clears the field on the main thread 100 ms after setup. The empty text runs
            // afterTextChanged again, so confirm stays disabled, and lifecycleScope cancels this
            // if the fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(100)
                withContext(Dispatchers.Main) {
                    input.setText("")
                }
            }
        }
    }

    override fun initListeners() {
        (binding as InputFormBinding?)?.apply {
            label.setThrottledClickListener {
                if("ai"==from){
                    Analytics.logEvent("AI_Summary_Report_Custom_Cancel_Click")
                }else{
                    Analytics.logEvent("Sum_NoneInterested_OthersInputDialog_Cancel_Click", "From", from)
                }
                // A failed keyboard hide is printed and swallowed so that dismiss still runs.
                runCatching {
                    hideKeyboard();
                }.onFailure {
                    it.printStackTrace()
                    (it.message)
                }
                dismiss();
            }
            hint.setThrottledClickListener {
                if("ai"==from){
                    Analytics.logEvent("AI_Summary_Report_Custom_Confirm_Click")
                    // Uses a standalone scope, not tied to the fragment, so the submission keeps
                    // going after the dismiss below; errors go to AppDispatchers.exceptionHandler.
                    CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler)
                        .launch {
                            CustomReportSubmit(this@CustomReportDialogFragment, this@apply).submit()
                        }
                    runCatching {
                        hideKeyboard();
                    }.onFailure {
                        it.printStackTrace()
                        (it.message)
                    }
                    dismiss();
                }else{
                    Analytics.logEvent(
                        "Sum_NoneInterested_OthersInputDialog_Confirm_Click",
                        "From",
                        from
                    )
                    CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler)
                        .launch {
                            ReportSubmitContinuation(this@CustomReportDialogFragment, this@apply).submit()
                        }
                    runCatching {
                        hideKeyboard();
                    }.onFailure {
                        it.printStackTrace()
                        (it.message)
                    }
                    dismiss();
                }
            }
        }
    }

    private fun hideKeyboard() {
        // Hiding needs the focused view's window token, so with nothing focused this does nothing;
        // this is also why callers hide before dismissing.
        val v = dialog?.window?.currentFocus
        if (v != null) {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (imm is InputMethodManager) {
                imm.hideSoftInputFromWindow(v.windowToken, 0);
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return InputFormBinding.inflate(LayoutInflater.from(context))
    }

    override fun setInsetsListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (binding as InputFormBinding?)?.let { b ->
                // keep the content above the soft keyboard
                b.root.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                    val imeHeight = insets.getInsets(WindowInsets.Type.ime()).bottom
                    // Bottom padding equals the keyboard height, which is 0 when the keyboard is
                    // hidden; the insets are returned as they came.
                    v.setPadding(0, 0, 0, imeHeight)
                    insets
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the setDecorFitsSystemWindows(false) from onCreateDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.let { dialog ->
                dialog.window?.setDecorFitsSystemWindows(true)
            }
        }
    }


    fun showWithSource(fragmentManager: FragmentManager, from: String, startTime: Long) {
        super.onShow(fragmentManager)
        if("ai"==from){
            Analytics.logEvent("AI_Summary_Report_Custom_Show")
        }else{
            Analytics.logEvent("Sum_NoneInterested_OthersInputDialog_Show", "From", from)
        }
        // Stored after the show event is logged; the click handlers read these fields when tapped,
        // not at setup.
        this.from = from
        this.startTime = startTime
    }
}

/** The input dialog's key listener: back is consumed, the dialog closes through its buttons. */
private val MeTabListener get() = DialogKeyListeners.backKeyListener
