/*
 * Handles a tap on the headline row of the listen screen in the same way as the breaking listener,
 * but with type 2. A row whose day is already playing toggles pause and resume, and any other row
 * loads its day through initPlayer. Every branch runs in the
 * NotificationPermissionDialog.showIfNeeded callback.
 */
package com.telrenia.android.localnews.ui.home.news

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.ListenNewsInfo
import com.telrenia.android.localnews.service.AudioService
import app.ui.dialog.NotificationPermissionDialog
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.showLoadingMessage
import app.util.visible

class HeadlineClickListener(
    private val activity: ListenNewsActivity,
    private val holder: ListenNewsActivity.ItemViewHolder,
    private val info: ListenNewsInfo,
) : (View) -> Unit {

    override fun invoke(view: View) {
        NotificationPermissionDialog.showIfNeeded(activity) {
            if (holder.isCurrentlyPlaying(info)) {
                // pause/resume currently playing
                if (AudioService.state == 3) {
                    Analytics.logEvent("ListenTopNews_Pause_Click")
                    AudioService.pause()
                } else {
                    Analytics.logEvent("ListenTopNews_Play_Click")
                    holder.binding.loadingHeadline.visible()
                    AudioService.play(2)
                }
            } else {
                Analytics.logEvent("ListenTopNews_Play_Click")
                holder.binding.loadingHeadline.visible()
                val dataId = info.dataId
                // The load runs in the activity's lifecycleScope, and the loading message appears
                // immediately without waiting for it.
                activity.lifecycleScope.launch {
                    dataId.initPlayer(
                        dataType = 2, lifeOwner = activity,
                        fromListen = true,
                    )
                }
                activity.getString(R.string.App_ListenLoading).showLoadingMessage()
            }
        }
    }

}
