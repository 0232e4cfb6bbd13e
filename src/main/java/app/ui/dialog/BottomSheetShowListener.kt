/*
 * Material bottom-sheet show listener that looks up the sheet view by its design id and switches
 * its behavior state to expanded.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrenia.android.localnews.jp.R

// Opens the bottom sheet fully expanded as soon as the dialog is shown
object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // The cast fails with ClassCastException if this listener is attached to a dialog that is
        // not a BottomSheetDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(
            R.id.design_bottom_sheet
        )
        // Without a view of that id, nothing changes.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
