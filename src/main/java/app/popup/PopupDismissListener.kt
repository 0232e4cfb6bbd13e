/*
 * Runs when a BasePopup closes: it puts back the status bar color saved on show, then marks its
 * DialogQueueManager as not showing and clears currentDialog before calling showNext.
 */
package app.popup

import android.widget.PopupWindow
import app.util.setStatusBarColor
import java.util.Objects

internal class PopupDismissListener(private val owner: BasePopup) :
    PopupWindow.OnDismissListener {
    override fun onDismiss() {
        // 还原Activity中因本Popup修改的状态栏颜色
        if (owner.savedStatusBarColor != 0) {
            owner.getActivity().setStatusBarColor(owner.savedStatusBarColor)
        }
        owner.backgroundDim?.apply {
            isShowing = false
            Objects.toString(currentDialog)
            currentDialog = null
            showNext()
        }
    }
}
