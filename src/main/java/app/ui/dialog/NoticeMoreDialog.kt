/*
 * Shows a small action menu for one Notice, using the ProfileCardBinding layout. The icon and
 * label show whether push is currently on for the notice. Tapping the info area only closes the
 * menu. Each of the two action rows closes the menu first and then passes the notice to the mute
 * or delete callback.
 */
package app.ui.dialog

import app.resources.BaseDialogFragment
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import app.ui.binding.ProfileCardBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.Notice

class NoticeMoreDialog(
    private val notice: Notice,
    private val onMuteClick: (Notice) -> Unit,
    private val onDelClick: (Notice) -> Unit
) : BaseDialogFragment<ViewBinding>() {

    override fun createBinding() = ProfileCardBinding
        .inflate(LayoutInflater.from(context))

    /**
     * The generic binding is cast to ProfileCardBinding; if it is null, no views or listeners are
     * set up.
     */
    override fun initViews() {
        (binding as ProfileCardBinding?)?.run {
            // When push is already on, the row offers to cancel it; otherwise it offers to turn
            // push on.
            if (notice.isOpenNotify()) {
                imageAvatar.setImageResource(R.drawable.icon_notice2)
                textDescription.setText(R.string.App_Content_Cancel_Push)
            } else {
                imageAvatar.setImageResource(R.drawable.icon_notice)
                textDescription.setText(R.string.App_Content_Push)
            }
            layoutInfo.setThrottledClickListener { dismiss() }
            linearEnd.setThrottledClickListener {
                dismiss()
                onMuteClick.invoke(notice)
            }
            linearStart.setThrottledClickListener {
                dismiss()
                onDelClick.invoke(notice)
            }
        }
    }

    override fun onBindingReady() {
    }
}
