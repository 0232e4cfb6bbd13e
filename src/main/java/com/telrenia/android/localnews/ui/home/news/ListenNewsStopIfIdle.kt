/*
 * Asks the activity for more list data with loadData(false), but does nothing while AudioService
 * is playing or when hasMore is false.
 */
package com.telrenia.android.localnews.ui.home.news

import app.ui.binding.ListenNewsBinding
import com.telrenia.android.localnews.service.AudioService

class ListenNewsStopIfIdle(
    private val activity: ListenNewsActivity,
) : () -> Unit {

    override fun invoke() {
        with(activity.binding as ListenNewsBinding) {
            // 如果播放器正在播放，不得更新列表内容
            if (AudioService.isPlaying()) {
                return
            }
        }
        if (!activity.hasMore) return

        activity.loadData(false)
    }
}
