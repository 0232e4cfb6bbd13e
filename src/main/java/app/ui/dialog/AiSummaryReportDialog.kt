/*
 * Shows a list of report reasons at the top of the window, pushed down by topMarginPx. Tapping a
 * reason starts ReportSubmitCoroutine in the coroutine scope of the parent fragment, or of the
 * activity when there is no parent fragment. It passes a reason number and this fragment.
 * topMarginPx and newsId must be set before the dialog is created.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.launch

/** The AI summary feedback menu: shown below the feedback button, a reason sends the report. */
class AiSummaryReportDialog : DialogFragment() {
    var topMarginPx = 0
    var newsId = 0L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tapping an item closes an AlertDialog, so the submit coroutine runs in the owner's
        // lifecycleScope instead of this dialog's scope. The index is made 1-based, so the first
        // reason (which = 0) sends 1. If there is neither a parent fragment nor an activity,
        // nothing is sent.
        val dialog = AlertDialog.Builder(requireContext())
            .setItems(R.array.ai_summary_report_reasons) { _, which ->
                val fragment = this
                (parentFragment ?: activity)?.let { owner ->
                    (owner as androidx.lifecycle.LifecycleOwner).lifecycleScope.launch {
                        ReportSubmitCoroutine(which + 1, fragment)()
                    }
                }
            }
            .create()
        dialog.window?.let { window ->
            window.setGravity(Gravity.TOP)
            // With TOP gravity, y is the offset from the top edge, so the list appears topMarginPx
            // pixels below it.
            window.attributes = window.attributes.apply { y = topMarginPx }
        }
        return dialog
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // Skips showing when this fragment is already added, so repeated calls do not add it
        // twice.
        if (!isAdded) {
            show(fragmentManager, AiSummaryReportDialog::class.java.simpleName)
        }
    }
}

/** The name ReportSubmitCoroutine knows the dialog by. */
typealias AiSummaryReportDialogFragment = AiSummaryReportDialog
