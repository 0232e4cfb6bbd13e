/*
 * Closes the offline settings screen, then starts the offline download on the IO scope, separately
 * from the closing activity.
 */
package com.telrenia.android.localnews.ui.news.offline

import kotlinx.coroutines.launch
import app.util.AppDispatchers

class OfflineSettingExitHandler(private val activity: OfflineSettingActivity) {
    fun run() {
        activity.finish()
        AppDispatchers.IO.launch {
            OfflineCacheClearer().run()
        }
    }

    class OfflineCacheClearer {
        suspend fun run() {
            OfflineNewsService.startOfflineDownload()
        }
    }
}
