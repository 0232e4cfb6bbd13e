/*
 * Receives a fetched news item and tries to show it as a listen-news push card. When notices are
 * allowed for the config's screen status, it tags the item as morning paper or top news and shows
 * it. On success it stores the last show times and records the show on the IO scope. When notices
 * are not allowed, or no item came back, it schedules the task again through launchDelayedTask.
 */
package app.push.hotcomment

import android.app.KeyguardManager
import android.content.Context
import app.callbacks.ResultCallback
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.util.AppDispatchers
import app.util.DateUtils

class ShowPushCallback(
    private val task: PushNotifyTask,
    private val config: PushConfig,
    private val taskType: Int,
    private val newsType: Int
) : ResultCallback<News> {

    override fun onResult(data: News) {
        // data must be a News; null or any other value makes this cast throw.
        val news = data as News
        if (task.isNoticeEnabled(config.screenStatus)) {// 如果通知生效
            var tag = ""
            // newsType 1 means morning paper with notice type 18; every other value becomes top
            // news with type 19, and the chosen tag goes into the show event.
            if (newsType == 1) {
                news.pushType = "18".toInt()
                news.noticeType = "18"
                tag = "ListenNews_MorningPaper_Local"
            } else {
                news.pushType = "19".toInt()
                news.noticeType = "19"
                tag = "ListenNews_Topnews_Local"
            }
            val result = task.showNewsCard(news, config, newsType, tag, false)
            if (result == 0) { // 如果显示成功
                // This single timestamp is shared by every stored time and by recordShow, so they
                // all agree.
                val now = System.currentTimeMillis()
                // Times are stored only when useAc is 0, but recordShow runs either way.
                if (config.useAc == 0) {
                    DateUtils.formatDateTimeColon(now)
                    try {
                        MMKV.defaultMMKV()
                            .encode("last_normal_push_show_time", now)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Status 3 also stores the bright-screen time and status 4 the unlock time;
                    // any other status stores only the normal time.
                    when (config.screenStatus) {
                        3 -> {
                            val ts = DateUtils.formatDateTimeColon(now)
                            try {
                                MMKV.defaultMMKV()
                                    .encode("last_bright_screen_push_show_time", now)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                        4 -> {
                            val ts = DateUtils.formatDateTimeColon(now)
                            try {
                                MMKV.defaultMMKV()
                                    .encode("last_unlock_push_show_time", now)
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                }
                // recordShow runs on the IO scope, so onResult returns before the dates and events
                // are written.
                AppDispatchers.ioScope.launch {
                    recordShow(newsType, now, tag, config)
                }
            }
        } else { // 不生效，则延迟执行
            config.screenStatus
            val manager = NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            manager.isKeyguardSecure
            manager.isKeyguardLocked
            manager.isDeviceLocked
            manager.isDeviceSecure
            manager.isKeyguardLocked
            config.useAc
            // The retry is keyed by the config's screen status and this callback's taskType.
            task.launchDelayedTask(config.screenStatus, taskType)
        }
    }

    /**
     * When no news is returned, nothing is shown and the same delayed retry is scheduled.
     */
    override fun onEmpty() {
        task.launchDelayedTask(config.screenStatus, taskType)
    }
}
