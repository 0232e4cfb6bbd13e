package app.home.jobs

import android.widget.CompoundButton
import app.network.api.UserCenter
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity

class LikeNoticeSwitchListener(
    private val activity: NoticeSettingActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        val user = UserCenter.getUser()
        // Without a signed-in user nothing is saved, yet the settings are still flagged as
        // changed.
        if (user != null) {
            user.likeNotice = if (isChecked) 1 else 0
            UserCenter.updateUser(user)
        }
        activity.settingsChanged = true
    }
}
