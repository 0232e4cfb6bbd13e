/*
 * On click, mode 0 passes the target PlayerControlView to PlayerControlView.a; any other mode
 * dismisses the target as a PopupWindow.
 */
package app.ui.action

import android.view.View
import android.widget.PopupWindow
import androidx.media3.ui.PlayerControlView

class PopupDismissListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> PlayerControlView.a(this.target as PlayerControlView)
            else -> (this.target as PopupWindow).dismiss()
        }
    }
}
