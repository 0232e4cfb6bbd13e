/*
 * Reacts to toolbar popup choices on the media detail screen. Block and report choices each log an
 * analytics event, then either run the block flow or open a report dialog whose two callbacks
 * start report coroutines on the activity; other menu types do nothing.
 */
package com.telrenia.android.localnews.ui.news.media

import androidx.lifecycle.lifecycleScope
import app.media.home.reportAvatar
import app.media.home.reportName
import app.popup.ToolbarMenuType
import app.popup.ToolbarPopup
import app.ui.dialog.ReportUserDialog
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.blockUser
import kotlinx.coroutines.launch

class MediaMenuListener(private val activity: MediaHomeActivity) : ToolbarPopup.MenuListener {

    override fun onMenuSelected(menu: ToolbarMenuType) {
        // Skips all work on a finishing or destroyed activity, so no dialog or fragment
        // transaction is started on it.
        if (activity.isFinishing || activity.isDestroyed) return

        when (menu) {
            ToolbarMenuType.MENU_BLOCK_USER -> {
                // Only the logged event name depends on the current block state; blockUser is
                // called in both cases.
                if (BlockUserHelper.isMediaBlocked(activity.mediaId)) {
                    Analytics.logEvent("MediaDetail_Menu_UnBlock_Click")
                } else {
                    Analytics.logEvent("MediaDetail_Menu_Block_Click")
                }
                blockUser(activity.supportFragmentManager, activity.lifecycleScope, activity.mediaId, "MediaDetail")
            }
            ToolbarMenuType.MENU_REPORT_USER -> {
                Analytics.logEvent("MediaDetail_Menu_Report_Click")
                // The first callback reports the avatar and the second reports the name.
                ReportUserDialog.show(activity.supportFragmentManager, {
                    Analytics.logEventWithParam("ReportAva_Click", "From", "MediaDetail")
                    activity.lifecycleScope.launch { activity.reportAvatar() }
                }, {
                    Analytics.logEventWithParam("ReportName_Click", "From", "MediaDetail")
                    activity.lifecycleScope.launch { activity.reportName() }
                })
            }
            else -> {}
        }
    }
}
