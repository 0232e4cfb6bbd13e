package com.telrenia.android.localnews.core.push.task

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import app.callbacks.ConfigSync
import handler.PushSender
import app.push.hotcomment.ShowPushCallback
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch
import push.LocalPushTask
import dbnews.coroutines.NewsRepository
import app.news.repository.MMKVNewsRepository
import app.util.DeviceUtils
import app.util.AppDispatchers.ioScope as ioScope
import app.push.weather.PushPresentWeather

class PushNotifier {

    var isShowing = false

    private var isRunning = false

    var isLoading = false
    private val cache = MMKVNewsRepository()
    private val config = NewsRepository.instance
    private val cacheStore = ConfigSync.instance
    private var adLoader = PushPresentWeather()
    private var notifier = LocalPushTask()
    /**
     * Bounded to 100 pending pushes.
     */
    private var pushQueue = LinkedBlockingQueue<FcmPush>(
        100
    )

    companion object {
        @JvmField
        val INSTANCE = PushNotifier()

        private val counterMap: MutableMap<Int, Int> = mutableMapOf()

        @JvmStatic
        fun sendBatch(pushNotifier: PushNotifier, list: List<FcmPush>) {
            if (!list.isEmpty()) {
                // The send runs on ioScope, so this returns before sending finishes.
                ioScope.launch {
                    PushSender.sendBatch(list, true)
                }
            }
        }

        // Shows the push now, or defers it when the current display state does not allow it
        @JvmStatic
        suspend fun dispatchPush(pushNotifier: PushNotifier, config: PushConfig, type: Int) {
            DeviceUtils.refreshState()

            // The tag is 3 for type 2 and 4 for every other type; the same tag goes to both the
            // deferred task and the show callback.
            val tag = if (type == 2) 3 else 4
            // The notification switch is only checked below Android 13
            if (Build.VERSION.SDK_INT <= 32) {
                val notificationManager = NewsApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // When notifications are disabled the push is dropped, not deferred.
                if (!notificationManager.areNotificationsEnabled()) {
                    return
                }
            }

            // A zero display flag blocks showing in that state: landscape when langscapeDisplay is
            // 0, first run when receptionDisplay is 0.
            if ((config.langscapeDisplay == 0 && !NewsApplication.isPortrait) ||
                (config.receptionDisplay == 0 && NewsApplication.isFirstRun)
            ) {
                config.langscapeDisplay
                config.receptionDisplay
                pushNotifier.launchDelayedTask(config.screenStatus, tag)
                return
            }

            pushNotifier.cacheStore.getDailyTopNewsList(type, ShowPushCallback(pushNotifier, config, tag, type))
        }
    }
}
