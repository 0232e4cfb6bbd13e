/*
 * Inflates dialog_report_user into a TwoTextBinding and wires three throttled click targets.
 * Launcher.show assigns both callbacks before showing the dialog. Tapping the header or name
 * option calls its callback and then dismisses, while tapping the root only dismisses.
 */
package app.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.resources.BaseDialogFragment
import app.ui.binding.TwoTextBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R

/**
 * Dialog offering to report either a user's header or a user's name.
 */
class ReportUserDialog : BaseDialogFragment<TwoTextBinding>() {

    /**
     * A null callback is skipped by the safe call, so its option just closes the dialog.
     */
    var onHeaderClick: (() -> Unit)? = null
    var onNameClick: (() -> Unit)? = null

    override fun createBinding(): TwoTextBinding {
        return TwoTextBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_report_user, null)
        )
    }

    override fun initListeners() {
        // Set click listener for the entire dialog to dismiss it
        binding?.root?.setThrottledClickListener {
            dismissDialog()
        }

        binding?.tvReportHeader?.setThrottledClickListener {
            // The callback runs before dismissDialog, so it fires while the dialog is still
            // attached.
            onHeaderClick?.invoke()
            this.dismissDialog()
        }

        binding?.tvReportName?.setThrottledClickListener {
            onNameClick?.invoke()
            this.dismissDialog()
        }
    }

    /**
     * Left empty because this class holds no extra binding resources to release.
     */
    override fun onDestroyBinding() {
    }

    companion object Launcher {
        fun show(
            fragmentManager: FragmentManager,
            reportUserHeader: () -> Unit,
            reportUserName: () -> Unit,
        ) {
            // Both callbacks are set before showDefault, so they are in place before any tap can
            // reach the listeners.
            ReportUserDialog().apply {
                onHeaderClick = reportUserHeader
                onNameClick = reportUserName
                showDefault(fragmentManager)
            }
        }
    }
}
