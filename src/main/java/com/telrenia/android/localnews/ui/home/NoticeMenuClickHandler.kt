/*
 * Handles toolbar menu choices on the notice screen. The notification-settings entry logs an
 * analytics event and opens the settings screen with the "Notify" tag. The clean entry starts
 * background work on whichever child fragment matches the current notice type. Any other menu
 * value is ignored.
 */
package com.telrenia.android.localnews.ui.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.popup.ToolbarMenuType as CategoryClickListener
import app.home.push.CleanPushNewsCoroutine
import push.loadNoticeVideos
import app.util.Analytics
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoticeMenuClickHandler(
    private val activity: FragmentActivity,
    private val fragment: NoticeFragment
) : (CategoryClickListener) -> Unit {

    override fun invoke(menu: CategoryClickListener) {
        when (menu) {
            CategoryClickListener.MENU_NEWS_NOTIFICATION -> {
                Analytics.report("Notify_NotificaionSetting_Click")
                NewsNotificationSettingsActivity.start(activity, "Notify")
            }
            CategoryClickListener.MENU_NEWS_NOTIFICATION_CLEAN -> {
                // Notice type 0 selects the article fragment and 1 selects the video fragment; any
                // other value does nothing.
                if (fragment.getNoticeType() == 0) {
                    // The work runs on Dispatchers.IO within the child fragment's own lifecycle
                    // scope, so it is cancelled when that fragment is destroyed.
                    fragment.getArticleFragment().lifecycleScope
                        .launch(Dispatchers.IO) {
                            CleanPushNewsCoroutine(fragment.getArticleFragment()).invokeSuspend()
                        }
                } else if (fragment.getNoticeType() == 1) {
                    fragment.getVideoFragment().lifecycleScope
                        .launch(Dispatchers.IO) {
                            fragment.getVideoFragment().loadNoticeVideos()
                        }
                }
            }

            else -> {
            }
        }
    }
}
