/*
 * Toggling the switch stores 1 or 0 in the current user's replyNotice and saves the user. The
 * activity's settings are then marked as changed, even when there is no user.
 */
package app.home.jobs

import android.widget.CompoundButton
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity
import app.network.api.UserCenter

class NoticeSwitchListener2(private val activity: NoticeSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val session = UserCenter
        val user = session.getUser()
        if (user != null) {
            user.replyNotice = if (isChecked) 1 else 0
            session.updateUser(user)
        }
        activity.settingsChanged = true
    }
}
