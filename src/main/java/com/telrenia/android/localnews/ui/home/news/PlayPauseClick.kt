/*
 * Handles the play/pause tap on the listen-news detail screen. If this screen's news is what
 * AudioService is playing, the tap pauses or resumes it. Otherwise it loads the adapter's news
 * into AudioService and starts the service.
 */
package com.telrenia.android.localnews.ui.home.news

import android.content.Intent
import android.view.View
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.service.AudioService
import app.util.Analytics
import app.util.showLoadingMessage

class PlayPauseClick(
    val activity: ListenNewsDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        // Only toggles when the service already holds this screen's news. Any other case builds a
        // fresh playlist below.
        if (activity.isPlayingCurrentNews()) {
            if (AudioService.isPlaying()) {
                Analytics.logEvent("ListenTopNews_List_Pause_Click")
                AudioService.pause()
            } else {
                Analytics.logEvent("ListenTopNews_List_Play_Click")
                AudioService.play(activity.type)
                activity.binding.loading.visibility = View.VISIBLE
            }
        } else {
            // Returns quietly if the list has no adapter or it is another type.
            val adapter = activity.binding.listListenNewsDetail.adapter as? ListenNewsDetailActivity.NewsAdapter
            adapter ?: return
            showLoadingMessage(activity.getString(R.string.App_ListenLoading))
            activity.binding.loading.visibility = View.VISIBLE
            // Day time, play type and playlist are all set before startService, so the service
            // finds them when it starts.
            AudioService.dayTime = activity.daytime
            AudioService.playType = activity.type
            AudioService.setPlaylist(adapter.items)
            activity.startService(Intent(activity, AudioService::class.java))
        }
    }
}
