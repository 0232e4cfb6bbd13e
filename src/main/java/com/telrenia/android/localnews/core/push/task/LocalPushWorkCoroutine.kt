/*
 * Picks a local notification by walking a fixed priority chain of steps and stops at the first
 * step whose check passes. It returns early when app notifications are disabled, then loads every
 * push config. At the given step it asks notifier or adLoader whether that push should show. If
 * not, it calls itself with the next step, so configs are fetched again on each call. The order is
 * history-today, hot news, morning paper, future weather and today weather, ending in
 * localPushNews.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import com.telrenia.android.localnews.NewsApplication
import app.util.DeviceUtils

internal suspend fun PushNotifyTask.localPushWork(source: Int, step: Int) {
    val notificationManager = (NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    if (!notificationManager.areNotificationsEnabled()) {
        return
    }
    val keyguardManager = NewsApplication.INSTANCE.applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    keyguardManager.isKeyguardSecure
    keyguardManager.isKeyguardLocked
    keyguardManager.isDeviceLocked
    keyguardManager.isDeviceSecure
    keyguardManager.isKeyguardLocked
    // Any config may be null. The should-checks receive it as-is, and each later !! relies on a
    // true result meaning the config is non-null.
    var cirmeConfig = PushNotifyTask.fetchPushConfig(this, "22", source)
    var todayWeatherConfig = PushNotifyTask.fetchPushConfig(this, "30", source)
    var futureWeatherConfig = PushNotifyTask.fetchPushConfig(this, "31", source)
    var morningPaperConfig = PushNotifyTask.fetchPushConfig(this, "18", source)
    // When type "18" has no config, type "5" is used instead. The step 3 branch then tells the two
    // apart by pushType.
    if (morningPaperConfig == null) {
        morningPaperConfig = PushNotifyTask.fetchPushConfig(this, "5", source)
    }
    var hotNewsConfig = PushNotifyTask.fetchPushConfig(this, "19", source)
    if (hotNewsConfig == null) {
        hotNewsConfig = PushNotifyTask.fetchPushConfig(this, "6", source)
    }
    var historyTodayConfig = PushNotifyTask.fetchPushConfig(this, "7", source)
    // The cirme check runs only on the first entry, because recursive calls always pass step 2 or
    // higher.
    if (step == 0) {
        //插屏优先级最高
        val result = notifier.shouldCirmeReport(cirmeConfig)
        if (result) {
            notifier.localPushCirmeReport(cirmeConfig!!)
            return
        }
    }
    // Each step tries a single push; when it does not apply, the next step is scheduled
    when (step) {
        0, 1 -> {
            //历史上的今天
            val result = notifier.shouldHistoryTodayShow(historyTodayConfig)
            if (result) {
                notifier.localPushHistoryToday(historyTodayConfig!!)
            } else {
                // Recursion stays bounded because the step only grows and stops at 5.
                localPushWork(source, 2)
            }
        }
        2 -> {
            //热点新闻
            val result = notifier.shouldHotNewsShow(hotNewsConfig)
            if (result) {
                // Only a "19" config with push enabled goes through dispatchPush. Otherwise the
                // config object itself is changed to "6" and shown locally, so a "19" config with
                // push off is sent as "6".
                if (hotNewsConfig!!.pushType == "19" && DeviceUtils.isPushEnabled()) {
                    PushNotifyTask.dispatchPush(this, hotNewsConfig, 2)
                } else {
                    hotNewsConfig.pushType = "6"
                    notifier.localPushEveningNews(hotNewsConfig)
                }
            } else {
                localPushWork(source, 3)
            }
        }
        3 -> {
            //早报
            val result = notifier.shouldMorningPaperShow(morningPaperConfig)
            if (result) {
                // Same rule as hot news: "18" plus push enabled is dispatched, anything else is
                // rewritten to "5" and shown locally.
                if (morningPaperConfig!!.pushType == "18" && DeviceUtils.isPushEnabled()) {
                    PushNotifyTask.dispatchPush(this, morningPaperConfig, 1)
                } else {
                    morningPaperConfig.pushType = "5"
                    notifier.localPushMorningPaper(morningPaperConfig)
                }
            } else {
                localPushWork(source, 4)
            }
        }
        4 -> {
            //未来天气
            val result = adLoader.shouldFutureWeatherShow(futureWeatherConfig)
            if (result) {
                adLoader.localPushFutureWeather(futureWeatherConfig!!)
            } else {
                localPushWork(source, 5)
            }
        }
        5 -> {
            //天气预报推送
            val result = adLoader.shouldTodayWeatherShow(todayWeatherConfig)
            if (result) {
                adLoader.localPushTodayWeather(todayWeatherConfig!!, "Weather_Today_Local")
                // Returning here skips localPushNews, which runs only when the today-weather check
                // fails.
                return
            }
            localPushNews(source)
        }
        else -> {
            // Any step above 5, or a negative one, goes straight to localPushNews.
            localPushNews(source)
        }
    }
}
