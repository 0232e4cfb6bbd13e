/*
 * Turns a choice in the profile page's overflow menu into an action on the user being viewed. Each
 * choice logs an analytics event and then hands off to a helper, a dialog or a coroutine. All of
 * them read the user id, the fragment manager and the lifecycle scope from the activity passed in.
 */
package com.telrenia.android.localnews.ui.user

import androidx.lifecycle.lifecycleScope
import app.ui.dialog.ReportUserDialog
import kotlinx.coroutines.launch
import app.popup.ToolbarMenuType
import app.popup.ToolbarPopup
import userhome.ReportNameCoroutine
import app.userhome.ReportUserCoroutine
import app.util.Analytics
import app.util.BlockUserHelper

class MenuClickListener(private val activity: UserHomePageActivity) : ToolbarPopup.MenuListener {
    override fun onMenuSelected(menu: ToolbarMenuType) {
        // Picks made while the page is finishing or destroyed are dropped, so no dialog or
        // coroutine starts against a dead activity.
        if (activity.isFinishing || activity.isDestroyed) return
        when (menu) {
            ToolbarMenuType.MENU_BLOCK_USER -> {
                // Only the logged event depends on the current blocked state; the same blockUser
                // call follows in both cases.
                if (BlockUserHelper.isUserBlocked(activity.userId)) {
                    Analytics.logEvent2("UserProfile_More_UnBlock_Click")
                } else {
                    Analytics.logEvent2("UserProfile_More_Block_Click")
                }
                BlockUserHelper.blockUser(
                    activity.supportFragmentManager,
                    activity.lifecycleScope,
                    activity.userId,
                    "UserProfile"
                )
            }
            ToolbarMenuType.MENU_REPORT_USER -> {
                Analytics.logEvent2("UserProfile_More_Report_Click")
                // The first callback handles the ReportAva path and the second the ReportName
                // path; each logs its own events before launching its coroutine.
                ReportUserDialog.show(activity.supportFragmentManager, {
                    Analytics.logEvent2("UserProfile_More_ReportAva_Click")
                    Analytics.logSubEvent("ReportAva_Click", "From", "UserProfile")
                    activity.lifecycleScope.launch { ReportUserCoroutine(activity).run() }
                }, {
                    Analytics.logEvent2("UserProfile_More_ReportName_Click")
                    Analytics.logSubEvent("ReportName_Click", "From", "UserProfile")
                    // ReportNameCoroutine is passed as the launch block itself, so it must be a
                    // suspend CoroutineScope lambda rather than an object with run().
                    activity.lifecycleScope.launch(block = ReportNameCoroutine(activity))
                })
            }
            else -> {}
        }
    }
}
