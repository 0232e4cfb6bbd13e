/*
 * Builds a one-row dialog whose two callbacks are set on the instance by show just before it is
 * displayed; the row calls onAction and the negative button calls onCancel.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrenia.android.localnews.jp.R

/** A sheet with one action (block) and a cancel choice; each choice dismisses it first. */
class ActionSheetDialog : DialogFragment() {
    /**
     * Set only by show, so a fragment the system recreates holds null here, and the ?.invoke calls
     * then do nothing.
     */
    var onAction: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(R.string.App_BlockUser))) { _, _ -> onAction?.invoke() }
            .setNegativeButton(R.string.App_Comment_Cancel) { _, _ -> onCancel?.invoke() }
            .create()
    }

    companion object {
        /**
         * The fragment tag is the class's simple name.
         */
        fun show(fragmentManager: FragmentManager, action: () -> Unit, cancel: () -> Unit) {
            ActionSheetDialog().apply {
                onAction = action
                onCancel = cancel
            }.show(fragmentManager, ActionSheetDialog::class.java.simpleName)
        }
    }
}
