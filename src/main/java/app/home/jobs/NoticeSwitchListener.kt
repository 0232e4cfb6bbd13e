package app.home.jobs

import android.widget.CompoundButton
import app.network.api.UserSession
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity

class NoticeSwitchListener(
  private val activity: NoticeSettingActivity
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    UserSession.user?.let { user ->
      user.likeContentNotice = if (isChecked) 1 else 0
      UserSession.updateUser(user)
    }
    activity.settingChanged = true
  }
}
