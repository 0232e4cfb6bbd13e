/*
 * Saves the notice toggle on the stored user as 1 or 0, then marks the activity's settings as
 * changed even when no user is stored.
 */
package app.home.jobs

import android.widget.CompoundButton
import app.network.api.UserCenter
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity

class NoticeSwitchListener(
  private val activity: NoticeSettingActivity
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    UserCenter.getUser()?.let { user ->
      user.likeContentNotice = if (isChecked) 1 else 0
      UserCenter.updateUser(user)
    }
    activity.settingsChanged = true
  }
}
