/*
 * Handles a tap on the breaking row of the listen screen. When that row's day is already playing,
 * the tap toggles pause and resume through AudioService. Otherwise it fetches the day's list with
 * initPlayer and hands it to AudioService. Every branch runs in the callback given to
 * NotificationPermissionDialog.showIfNeeded. initPlayer is shared with the headline listener,
 * which passes type 2 instead of 1.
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
import android.content.Context
import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.util.BlockUserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BreakingClickListener(
    private val activity: ListenNewsActivity,
    private val holder: ListenNewsActivity.ItemViewHolder,
    private val info: ListenNewsInfo,
) : (View) -> Unit {

    override fun invoke(view: View) {
        NotificationPermissionDialog.showIfNeeded(activity) {
            // isCurrentlyPlaying decides between toggling the running playback and starting this
            // row's day from scratch.
            if (holder.isCurrentlyPlaying(info)) {
                // pause/resume currently playing
                if (AudioService.state == 3) {
                    Analytics.logEvent("ListenTopNews_Pause_Click")
                    AudioService.pause()
                } else {
                    Analytics.logEvent("ListenTopNews_Play_Click")
                    holder.binding.loadingBreaking.visible()
                    AudioService.play(1)
                }
            } else {
                Analytics.logEvent("ListenTopNews_Play_Click")
                holder.binding.loadingBreaking.visible()
                val dataId = info.dataId
                // The fetch runs in the activity's lifecycleScope, so it is cancelled with the
                // activity; the loading message below appears at once, without waiting for the
                // fetch.
                activity.lifecycleScope.launch {
                    dataId.initPlayer(
                        dataType = 1, lifeOwner = activity,
                        fromListen = true,
                    )
                }
                activity.getString(R.string.App_ListenLoading).showLoadingMessage()
            }
        }
    }

}


/**
 * Loads the day's listen list of this data id (1 the breaking list, 2 the headlines) and starts reading it
 * aloud; the listen screens call it when a day's play button is tapped and nothing of that day plays yet.
 */
suspend fun String.initPlayer(dataType: Int, lifeOwner: Context, fromListen: Boolean) {
    val params = hashMapOf<String, Any>("data_id" to this, "type" to dataType)
    // Only the network call runs on the IO dispatcher; the filtering and the AudioService calls
    // below run back on the caller's dispatcher.
    val result = withContext(Dispatchers.IO) {
        ApiCallHelper.call(UserServiceProvider) { it.getDailyTopNewsList(params) }
    }
    // A missing result or a missing dailyTopNews returns without touching AudioService, so the
    // earlier playback state stays as it was.
    val daily = result.value?.data?.dailyTopNews ?: return
    // A null list becomes empty, and blocked items are dropped before playback.
    val list = daily.list.orEmpty().filter { !BlockUserHelper.isNewsBlocked(it) }
    // dataId is written before play is called, so it already names this day when playback starts.
    AudioService.dataId = this
    AudioService.play(daily.dayTime, list, dataType, lifeOwner)
}
