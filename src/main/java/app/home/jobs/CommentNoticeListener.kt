/*
 * Turns a switch toggle into 1 or 0 on the current user's commentNotice, saves the user through
 * UserCenter, then marks the settings activity as changed.
 */
package app.home.jobs

import android.widget.CompoundButton
import app.network.api.UserCenter
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity

/**
 * Switch for comment notifications — stores the choice on the current user.
 */
internal class CommentNoticeListener(
    private val activity: NoticeSettingActivity,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val session = UserCenter
        val user = session.getUser()
        if (user != null) {
            user.commentNotice = if (isChecked) 1 else 0
            session.updateUser(user)
        }
        // Runs even when getUser returns null, so the activity is flagged whether or not anything
        // was saved.
        activity.settingsChanged = true
    }
}
