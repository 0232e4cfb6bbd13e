/*
 * Maps a detail-menu index to an action on the activity. Index 0 shows the font dialog, and 3
 * collects the current news through the view model. Indexes 2 and 5 pass action codes 61 and 62 to
 * handleMenuAction, and any other index does nothing.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.app.KeyguardManager
import android.content.Context
import app.util.Analytics
import app.util.DeviceUtils as DeviceLockUtils
import app.ui.dialog.TypeFaceFontDialogFragment

class NewsMenuClickHandler(
    val activity: NewsDetailActivity
) : (Int) -> Unit {

    override fun invoke(menuIndex: Int) {
        when(menuIndex) {
            0 -> {
                // The From value is UnlockScreen when the keyguard check reports unlocked, and
                // Lockscreen otherwise.
                Analytics.logEvent(
                    "Sum_NewsDetail_Menu_ChangeSize_Click", "From", if (!DeviceLockUtils.isLocked(
                            activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        )) "UnlockScreen" else "Lockscreen"
                )
                activity.run {
                    // The dialog is created once and kept on the activity, so later clicks reuse
                    // the same instance.
                    if (fontDialog == null) {
                        fontDialog = TypeFaceFontDialogFragment()
                    }

                    fontDialog?.show(supportFragmentManager)
                }
            }
            3 -> {
                Analytics.logEvent(
                    "Sum_NewsDetail_Menu_Collection_Click", "From", if (!DeviceLockUtils.isLocked(
                            activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        )) "UnlockScreen" else "Lockscreen"
                )
                // When news is null, collect still runs and gets null id fields instead of being
                // skipped.
                activity.detailViewModel().collect(
                    activity.news?.newsId, activity.news?.mediaId, activity.news?.objType, NewsDetailActivity.sourceType(activity)
                )
            }
            2 -> {
                activity.handleMenuAction(61)
            }
            5 -> {
                    activity.handleMenuAction(62)
                }
            else -> Unit
        }
    }
}
