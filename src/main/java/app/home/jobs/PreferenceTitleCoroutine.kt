/*
 * Shows whether the activity's news category is followed in the toolbar's right text menu, and for
 * an unfollowed category may open a follow guide dialog. The followed check runs on the IO
 * dispatcher. All view changes run afterwards on Main: the menu is made visible, given the
 * Following or Follow text and wired to the activity's click handler. The guide dialog opens only
 * when the stored has_show_preference_follow_dialog flag reads false.
 */
package app.home.jobs

import android.view.View
import app.news.list.ViewClickListener
import app.ui.dialog.FollowGuideDialog
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.home.isCategoryFollowed
import com.telrenia.android.localnews.ui.home.viewModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreferenceTitleCoroutine(private val activity: PreferenceActivity) {
    suspend fun run() {
        val isPreference = withContext(Dispatchers.IO) {
            activity.viewModel.isCategoryFollowed(activity.newsCategory)
        }

        withContext(Dispatchers.Main) {
            val textId = if (isPreference) R.string.App_Following else R.string.App_Common_Follow
            val clickHandler = activity.clickHandler.value
            with(activity.mToolbarBinding.actionRightTextMenu) {
                visibility = View.VISIBLE
                setText(textId)
                setOnClickListener(ViewClickListener(clickHandler, 0))
            }

            if (!isPreference) {
                // A failed MMKV read counts as never shown, so the guide dialog still opens.
                val hasShow = try {
                    MMKV.defaultMMKV().decodeBool("has_show_preference_follow_dialog", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!hasShow) {
                    FollowGuideDialog().showDialog(activity.supportFragmentManager)
                }
            }
        }
    }
}
