package app.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import app.ui.binding.LottieBinding
import app.ui.binding.LottieStatusBinding

/** Back on the notification-permission dialog does what its close button does; the key is consumed. */
class DialogBackKeyListener(private val dialog: NotificationPermissionDialog) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) {
            (dialog.binding as? LottieStatusBinding)?.actionClose?.performClick()
        }
        return true
    }
}

/** Back on the full-screen-permission dialog does what its skip button does; the key is consumed. */
class DialogKeyListener(private val dialog: FullScreenPermissionDialog) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) {
            (dialog.binding as? LottieBinding)?.primaryText?.performClick()
        }
        return true
    }
}

/** Back on the location-permission dialog is consumed: the dialog stays until a choice is made. */
object SkuClickListener : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
