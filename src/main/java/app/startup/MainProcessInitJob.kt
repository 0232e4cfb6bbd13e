/*
 * Runs main-process startup steps in order: reads the first-open flag from MMKV, configures the
 * shared AppAnalytics instance, and ensures its periodic flush and activity list are set. It then
 * adjusts the AnalyticsTracker setting and loads the video template. Tracker failures are reported
 * to ExceptionGuard, not thrown.
 */
package app.startup

import app.analytics.AppAnalytics
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import app.crash.ExceptionGuard
import app.language.LanguageManager

import tracking.AnalyticsTracker
import app.util.AdRegisterListener
import app.util.Analytics
import app.video.VideoTemplate
import java.util.concurrent.TimeUnit

/**
 * 主进程初始化任务。
 */
object MainProcessInitJob {
    fun run(application: NewsApplication) {
        val appContext = application
        // --- Analytics 初始化 ---
        Analytics.isFirstOpen = try {
            MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
        } catch (e: Exception) { false }
        // A missing or unreadable flag counts as false, which marks AppAnalytics as initialized.
        if (!Analytics.isFirstOpen) {
            AppAnalytics.initialized = true
        }

        // --- AppAnalytics 配置 ---
        val analytics: AppAnalytics = AppAnalytics.instance
        analytics.listener = AdRegisterListener(appContext)
        analytics.setup(appContext, LanguageManager.defaultLanguage)
        // 调度定时任务并同步 AppConfig2 列表
        rescheduleAnalyticsIfNeeded(analytics)

        // --- 追踪设置置为 false 并记录时间，已初始化则保存，否则先初始化 ---
        if (!ExceptionGuard.isTracked(AnalyticsTracker::class.java)) {
            try {
                val setting = AnalyticsTracker.setting
                setting.value = false
                setting.lastUpdated = System.currentTimeMillis()
                if (AnalyticsTracker.initialized.get()) {
                    AnalyticsTracker.saveSetting(setting)
                } else {
                    // On this branch the modified setting is not saved here; only initialize() is
                    // called.
                    AnalyticsTracker.initialize()
                }
            } catch (e: Throwable) {
                ExceptionGuard.report(e, AnalyticsTracker::class.java)
            }
        }

        // --- 视频模板 ---
        VideoTemplate.loadTemplate()
    }

    private fun rescheduleAnalyticsIfNeeded(analytics: AppAnalytics) {
        // 检查 scheduledTask 是否需要重新调度
        val existingTask = analytics.scheduledTask
        // A new flush is scheduled only when none exists or the previous one is done, so repeated
        // runs do not stack tasks; it first runs after 60 s, then every 60 s.
        if (existingTask == null || existingTask.isDone) {
            val executor: java.util.concurrent.ScheduledExecutorService = AppAnalytics.executor
            val task = Runnable { analytics.flush() }
            analytics.scheduledTask = executor.scheduleAtFixedRate(task, 60_000L, 60_000L, TimeUnit.MILLISECONDS)
        }
        // 将排除列表同步到 AppAnalytics
        val exportList = AppConfig2.EXCLUDED_ACTIVITY_NAMES
        // Clearing before adding replaces the list instead of appending duplicates on repeated
        // runs.
        analytics.knownActivities.clear()
        analytics.knownActivities.addAll(exportList)
    }
}
