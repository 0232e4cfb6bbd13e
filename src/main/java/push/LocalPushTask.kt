/*
 * Decides whether and how to post four kinds of local push (crime report, evening news,
 * history-today and morning paper), using content cached in the MMKV repository. Each localPush*
 * entry first checks that notifications are on and a config exists. It then reads the cached
 * content and, when that content is missing or the orientation, first-run or notice checks fail,
 * asks PushTaskManager.launchDelayedTask to try again later. The show* builders fill a compact
 * view, an expanded view and, on Android 12 and later, a smaller 48 layout, pick a channel from
 * the config's sound and vibration flags, and hand the finished notification to a task launched on
 * MainScope. The should* checks decide which kinds are due, and PushScheduler runs the shared push
 * pass.
 */
package push

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushTaskManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import com.tencent.mmkv.MMKV
import app.language.LanguageManager
import app.network.api.UserCenter
import app.news.repository.MMKVNewsRepository
import app.util.ChannelIdHelper
import app.util.CountFormatter
import app.util.DateUtils
import app.storage.PrefStore
import app.util.DeviceCompat
import app.util.DeviceUtils
import app.util.ImageUtils
import app.util.ThemeUtils as ThemeColors
import app.util.dpToPx
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import city.location.CityLocator
import json.GsonProvider.getGson
import app.notice.PushNotifier
import app.notice.PushPendingIntents

/**
 * 本地消息推送
 */
class LocalPushTask {
    /**
     * One repository per task instance, and every localPush* method reads its cached content from
     * it; a null or empty result means "try again later" rather than "show nothing forever".
     */
    val repository = MMKVNewsRepository()

    // Each local push of the chain shows at most once a day, inside its config's time window; the
    // day is read from the show time its task stores.
    private fun isDue(config: PushConfig?, showTimeKey: String): Boolean =
        config != null && PushTaskManager.instance.isInTimeRange(config.startTime, config.endTime) &&
                !DateUtils.isToday(PrefStore.getLong(showTimeKey))

    /**
     * Example: with a show time stored yesterday and the clock inside startTime..endTime this
     * returns true; once the stored time falls on today it stays false for the rest of that day,
     * and a null config is never due.
     */
    fun shouldCirmeReport(config: PushConfig?) = isDue(config, "key_last_push_cirme_report_time")

    /**
     * Same rule keyed on the history-today show time, so this kind's daily limit is counted apart
     * from the other three.
     */
    fun shouldHistoryTodayShow(config: PushConfig?) = isDue(config, "key_last_push_history_today_time")

    fun shouldHotNewsShow(config: PushConfig?) = isDue(config, "last_hot_news_push_show_time")

    fun shouldMorningPaperShow(config: PushConfig?) = isDue(config, "last_morning_paper_push_show_time")

    /**
     * Everything inside is wrapped in a Throwable catch that only prints, so this suspend function
     * never throws to its caller, unlike the other three localPush* methods.
     */
    suspend fun localPushCirmeReport(pushConfig: PushConfig?) {
        try {
            val context = NewsApplication.INSTANCE.applicationContext

            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // When notifications are switched off for the app, or no config is given, the method
            // returns without scheduling a retry, unlike the missing-content case below.
            val enabled = manager.areNotificationsEnabled()

            if (!enabled || pushConfig == null) {
                return
            }

            pushConfig.startTime
            pushConfig.endTime
            //获取已经缓存好的犯罪报告
            val bean = repository.getLocalCirmeReport()
            // No cached report yet: schedule another attempt with code 1 for the same screen
            // status instead of building anything.
            if (bean == null) {
                PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 1)
                return
            }

            // A langscapeDisplay of 0 allows showing only in portrait, and a receptionDisplay of 0
            // blocks showing on the app's first run. Example: langscapeDisplay=0 in landscape
            // fails the first clause and goes to the delayed retry; langscapeDisplay=1 in
            // landscape passes it.
            if ((pushConfig.langscapeDisplay != 0 || NewsApplication.isPortrait) && (pushConfig.receptionDisplay != 0 || !NewsApplication.isFirstRun)) {
                // isNoticeEnabled is asked per screenStatus whether a notice may appear now; a no
                // leads to the same code-1 retry.
                if (PushTaskManager.instance.isNoticeEnabled(pushConfig.screenStatus)) {
                    // The report is serialized with the shared Gson and stored under a fixed MMKV
                    // key before the notification is built; a failed write is swallowed and the
                    // notification is still shown.
                    val reportData = getGson().toJson(bean)
                    try {
                        MMKV.defaultMMKV().encode("INTENT_KEY_CRIME_REPORT_JSON", reportData)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    showCirmeReportNotification(bean, pushConfig)
                } else {
                    PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 1)
                }
            } else {
                //横竖屏条件不满足，延时继续
                pushConfig.langscapeDisplay
                pushConfig.receptionDisplay
                PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 1)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 本地晚报
     */
    suspend fun localPushEveningNews(pushConfig: PushConfig?) {
        // Same gate order as the crime report but with retry code 3 and no surrounding try, so an
        // exception from the repository or a system service reaches the caller.
        val manager = NewsApplication.INSTANCE.applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val enabled = manager.areNotificationsEnabled()

        if (!enabled || pushConfig == null) {
            manager.areNotificationsEnabled()
            pushConfig.toString()
            return
        }

        pushConfig.startTime
        pushConfig.endTime
        // 获取缓存的本地新闻
        val newsList = repository.getLocalEveningNews()

        // isNullOrEmpty covers both a missing cache and an empty list, and either retries rather
        // than building a notification with no first item.
        if (newsList.isNullOrEmpty()) {
            PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 3)
            return
        }
        // 校验横竖屏条件
        if ((pushConfig.langscapeDisplay != 0 || NewsApplication.isPortrait) && (pushConfig.receptionDisplay != 0 || !NewsApplication.isFirstRun)) {
            newsList.size
            if (PushTaskManager.instance.isNoticeEnabled(pushConfig.screenStatus)) {
                // false selects the evening texts: the App_Top_News title and the Topnews_Local
                // expose name.
                showNewsNotification(newsList, pushConfig, false)
            } else {
                pushConfig.screenStatus
                val keyguardManager =
                    NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                keyguardManager.isKeyguardSecure
                keyguardManager.isKeyguardLocked
                keyguardManager.isDeviceLocked
                keyguardManager.isDeviceSecure
                keyguardManager.isKeyguardLocked
                pushConfig.useAc
                // Notice not allowed for this screen status: retry with code 3.
                PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 3)
            }
        } else {
            pushConfig.langscapeDisplay
            pushConfig.receptionDisplay
            PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 3)
        }
    }

    /**
     * History-today works on a single cached item instead of a list; a null item retries with code
     * 3, the same code the evening push uses.
     */
    suspend fun localPushHistoryToday(pushConfig: PushConfig?) {
        val manager = NewsApplication.INSTANCE.applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val enabled = manager.areNotificationsEnabled()
        if (!enabled || pushConfig == null) {
            return
        }

        pushConfig.startTime
        pushConfig.endTime
        //获取已经缓存好的本地新闻
        val news = repository.getLocalHistoryTodayNews()
        if (news == null) {
            //无本地新闻，延时重试
            PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 3)
            return
        }
        if ((pushConfig.langscapeDisplay != 0 || NewsApplication.isPortrait) && (pushConfig.receptionDisplay != 0 || !NewsApplication.isFirstRun)) {
            if (PushTaskManager.instance.isNoticeEnabled(pushConfig.screenStatus)) {
                // Requests the item's image at 344f by 180f and passes a PushBitmapNotifier
                // holding this task, the item and the config as the receiver; this method returns
                // without posting anything itself.
                PushNotifier.loadNewsBitmap(news, 344f, 180f,
                    PushBitmapNotifier(this, news, pushConfig))
            } else {
                PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 3)
            }
        } else {
            //横竖屏条件不满足，延时继续
            pushConfig.langscapeDisplay
            pushConfig.receptionDisplay
            PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 3)
        }
    }


    /**
     * Morning paper retries with code 4 throughout; its display check below is written negated but
     * accepts exactly the same cases as the evening check.
     */
    suspend fun localPushMorningPaper(pushConfig: PushConfig?) {
        val manager = NewsApplication.INSTANCE.applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val enabled = manager.areNotificationsEnabled()
        if (!enabled || pushConfig == null) {
            manager.areNotificationsEnabled()
            pushConfig.toString()
            return
        }

        pushConfig.startTime
        pushConfig.endTime
        // 获取缓存的本地新闻
        val newsList = repository.getLocalMorningNews()

        if (newsList.isNullOrEmpty()) {
            PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 4)
            return
        }

        // 校验横竖屏条件
        if ((pushConfig.langscapeDisplay == 0 && !NewsApplication.isPortrait) || (pushConfig.receptionDisplay == 0 && NewsApplication.isFirstRun)) {
            // 不满足条件继续定时
            pushConfig.langscapeDisplay
            pushConfig.receptionDisplay
            PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 4)
        } else {
            newsList.size
            if (PushTaskManager.instance.isNoticeEnabled(pushConfig.screenStatus)) {
                // true selects the morning texts: the App_Morning_Paper title and the
                // MorningPaper_Local expose name.
                showNewsNotification(newsList, pushConfig, true)
            } else {
                pushConfig.screenStatus
                val keyguardManager =
                    NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                keyguardManager.isKeyguardSecure
                keyguardManager.isKeyguardLocked
                keyguardManager.isDeviceLocked
                keyguardManager.isDeviceSecure
                keyguardManager.isKeyguardLocked
                pushConfig.useAc
                // Notice not allowed for this screen status: retry with code 4.
                PushTaskManager.instance.launchDelayedTask(pushConfig.screenStatus, 4)
            }
        }
    }


    /**
     * Builds the crime report notification inside a try; any throw while building leaves
     * notification null, and that null is still handed to PushCirmeReportTask at the end. useAc is
     * read once here for the delete-intent check.
     */
    fun showCirmeReportNotification(newsData: CirmeReportPush, pushConfig: PushConfig) {
        val useAc = pushConfig.useAc == 1

        val notification =
            try {
                val context: Context = NewsApplication.INSTANCE
                val title = context.getString(R.string.App_Map_PushTitle)
                val city = CityLocator.getCurrentCity().fullDisplayName

                // Android 10 and later phones get the full layout with totals and detail lines;
                // tablets and older versions get the _64 layout.
                val layoutId =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isTablet()) {
                        R.layout.layout_crime_report_notification
                    } else {
                        R.layout.layout_crime_report_notification_64
                    }
                val views = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    layoutId
                )

                views.setTextViewText(R.id.tv_title, title)
                views.setTextViewText(R.id.tv_city, city)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isTablet()) {
                    // Filled only under the same condition that chose the full layout, so the _64
                    // layout receives just the title and city.
                    val countSum = "${context.getString(R.string.App_Map_Report_Sum)}: ${newsData.count1}"
                    views.setTextViewText(R.id.tv_total, countSum)

                    // Size of the change from count2 to count1 in percent, never negative, with
                    // integer division truncating. Example: count1=105, count2=40 gives 65*100/40
                    // = 162; count1=30, count2=40 gives 10*100/40 = 25. With count2=0 it is 0 when
                    // count1 is 0, else 100.
                    val percent =
                        if (newsData.count2 > 0) {
                            if (newsData.count1 >= newsData.count2) {
                                (newsData.count1 - newsData.count2) * 100 / newsData.count2
                            } else {
                                (newsData.count2 - newsData.count1) * 100 / newsData.count2
                            }
                        } else {
                            if (newsData.count1 == 0) 0 else 100
                        }

                    // The direction word is increase when count1 >= count2 or count2 is 0, and
                    // decrease otherwise, so count1=30, count2=40 reads as a 25% decrease.
                    val keyword =
                        if (newsData.count2 > 0) {
                            // 上升
                            if (newsData.count1 >= newsData.count2) {
                                context.getString(R.string.App_Map_Report_increase)
                            } else {
                                // 下降
                                context.getString(R.string.App_Map_Report_decrease)
                            }
                        } else {
                            // 上升
                            context.getString(R.string.App_Map_Report_increase)
                        }

                    // The counts are padded with spaces and passed both into the format strings
                    // and to applyBoldSpans, so the text to emphasize is exactly what was
                    // inserted.
                    val detail1 = " ${newsData.count1} "
                    val detail2 = " ${newsData.count2} "
                    // Detail3 takes the city name and the first count; Detail4 takes the second
                    // count, the direction word and the percent with a trailing %.
                    val formatString1 = context.getString(R.string.App_Map_Report_Detail3, newsData.cityName, detail1)

                    val formatString2 =
                        context.getString(R.string.App_Map_Report_Detail4, detail2, keyword, "$percent%")

                    val spannableString1 = CountFormatter.applyBoldSpans(formatString1, detail1)
                    val spannableString2 = CountFormatter.applyBoldSpans(formatString2, detail2, "$percent%")
                    views.setTextViewText(R.id.tv_detail1, spannableString1)
                    views.setTextViewText(R.id.tv_detail2, spannableString2)
                }

                // The expanded view always uses the full layout, whatever the version or device,
                // so it gets every text below.
                val bigView = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    R.layout.layout_crime_report_notification
                )
                bigView.setTextViewText(R.id.tv_title, title)
                bigView.setTextViewText(R.id.tv_city, city)
                val countSum = "${context.getString(R.string.App_Map_Report_Sum)}: ${newsData.count1}"
                bigView.setTextViewText(R.id.tv_total, countSum)
                // In the expanded view a count2 of 0 gives 0 whatever count1 is; example count1=5,
                // count2=0 shows the increase word with 0%.
                val percent =
                    if (newsData.count2 > 0) {
                        if (newsData.count1 >= newsData.count2) {
                            (newsData.count1 - newsData.count2) * 100 / newsData.count2
                        } else {
                            (newsData.count2 - newsData.count1) * 100 / newsData.count2
                        }
                    } else {
                        0
                    }

                val keyword =
                    if (newsData.count2 > 0) {
                        // 上升
                        if (newsData.count1 >= newsData.count2) {
                            context.getString(R.string.App_Map_Report_increase)
                        } else {
                            // 下降
                            context.getString(R.string.App_Map_Report_decrease)
                        }
                    } else {
                        // 上升
                        context.getString(R.string.App_Map_Report_increase)
                    }

                val detail1 = " ${newsData.count1} "
                val detail2 = " ${newsData.count2} "
                val formatString1 = context.getString(R.string.App_Map_Report_Detail3, newsData.cityName, detail1)

                val formatString2 =
                    context.getString(R.string.App_Map_Report_Detail4, detail2, keyword, "$percent%")

                val spannableString1 = CountFormatter.applyBoldSpans(formatString1, detail1)
                val spannableString2 = CountFormatter.applyBoldSpans(formatString2, detail2, "$percent%")
                bigView.setTextViewText(R.id.tv_detail1, spannableString1)
                bigView.setTextViewText(R.id.tv_detail2, spannableString2)


                // Layout for the Android 12 and later collapsed and heads-up slots: language ids
                // jp, kr, in and hi get the _48_1 variant, and any other id gets _48.
                val languageId = LanguageManager.defaultLanguage
                val oldSystemHeadsUpLayout =
                    if (languageId == "jp" || languageId == "kr" || languageId == "in" || languageId == "hi") {
                        R.layout.layout_crime_report_notification_48_1
                    } else {
                        R.layout.layout_crime_report_notification_48
                    }

                var oldSystemBigView: RemoteViews? = null

                // Built only on Android 12 (S) and later; below that oldSystemBigView stays null
                // and the builder uses views instead. It receives only the title and city.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    oldSystemBigView =
                        RemoteViews(NewsApplication.INSTANCE.packageName, oldSystemHeadsUpLayout)
                    try {
                        oldSystemBigView.setTextViewText(R.id.tv_title, title)
                        oldSystemBigView.setTextViewText(R.id.tv_city, city)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // In dark theme the title takes the theme's primary color in the compact and
                // expanded views; the 48 view keeps its layout colors.
                if (ThemeColors.isDarkThemeEnabled()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isTablet()) {
                        views.setTextColor(R.id.tv_title, ThemeColors.themeColors(context).primaryColor)
                    } else {
                        views.setTextColor(R.id.tv_title, ThemeColors.themeColors(context).primaryColor)
                    }
                    bigView.setTextColor(R.id.tv_title, ThemeColors.themeColors(context).primaryColor)
                }
                val localPush = PushNotifier
                // Configs that isMaxChannel accepts take their id from ChannelIdHelper. Otherwise
                // later checks override earlier ones: needSound=1 with needVibrate=0 gives
                // notification_sound_only, and a mute user gets notification_mute whatever the
                // flags. Flag values other than 0 and 1 keep notification_sound_vibration.
                val channelId =
                    if (localPush.isMaxChannel(pushConfig)) {
                        ChannelIdHelper.getChannelId(pushConfig)
                    } else {
                        var channelId = "notification_sound_vibration"

                        if (pushConfig.needSound == 1 && pushConfig.needVibrate == 0) {
                            channelId = "notification_sound_only"
                        }
                        if (pushConfig.needSound == 0 && pushConfig.needVibrate == 1) {
                            channelId = "notification_vibration_only"
                        }
                        if (pushConfig.needSound == 0 && pushConfig.needVibrate == 0) {
                            channelId = "notification_mute"
                        }
                        if (UserCenter.getUser()?.isMute == true) {
                            channelId = "notification_mute"
                        }
                        channelId
                    }
                // On Android 8 and later a notification is posted only to a channel the app has
                // registered, so every id chosen above needs a matching created channel.
                val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, channelId)
                builder.setSmallIcon(R.drawable.ic_notice)
                builder.color = context.getColor(R.color.c5)

                // 免打扰模式下 23:00 - 7:00 静默
                if (UserCenter.getUser()?.isDNDMode == true) {
                    val secondsInDay = DateUtils.secondsOfDay
                    // Example with do-not-disturb on: secondsOfDay 84000 falls in the first range
                    // and 3600 in the second, so both are silenced; 25200 exactly is not.
                    if ((82800L <= secondsInDay && secondsInDay < 86400L) || (0L <= secondsInDay && secondsInDay < 25200L)) {
                        builder.setSilent(true)
                    }
                }
                builder.setAutoCancel(true)
                // The group key carries the current milliseconds, so notifications built at
                // different moments never share a group.
                builder.setGroup("push_${System.currentTimeMillis()}")
                builder.setContentTitle(title)
                // The title fills both content title and text; what the user sees comes from the
                // custom views set below.
                builder.setContentText(title)

                // On Android 12 and later the collapsed and heads-up slots get the 48 view and the
                // expanded slot the full view; earlier versions use views for collapsed and
                // heads-up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && oldSystemBigView != null) {
                    builder.setCustomContentView(oldSystemBigView)
                    builder.setCustomBigContentView(bigView)
                    builder.setCustomHeadsUpContentView(oldSystemBigView)
                } else {
                    builder.setCustomContentView(views)
                    builder.setCustomBigContentView(bigView)
                    builder.setCustomHeadsUpContentView(views)
                }

                builder.setContentIntent(PushPendingIntents.crimeMapPendingIntent(context))
                // Tapping opens crimeMapPendingIntent; dismissing fires the crime report intent
                // only when canUseFullScreenIntent2 passes and the config's useAc is 1.
                if (DeviceCompat.canUseFullScreenIntent2(context) && useAc && pushConfig.useAc == 1) {
                    val createCirmeReportIntent = PushPendingIntents.createCrimeReportIntent(context, false)
                    builder.setDeleteIntent(createCirmeReportIntent)
                }
                val notification = builder.build()
                notification
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        // The result, possibly null, goes to PushCirmeReportTask with the CrimeMap_Local expose
        // name; it is invoked with the scope of a coroutine on a fresh MainScope, so it runs on
        // the main dispatcher.
        MainScope().launch {
            PushCirmeReportTask(
                notification,
                pushConfig,
                "CrimeMap_Local",
            )(this)
        }
    }

    /**
     * 最新新闻的通知
     */
    fun showNewsNotification(newsList: List<News>, pushConfig: PushConfig, morningPaper: Boolean) {
        // The expose name is passed to every pending intent and to PushStartTask, so each tap and
        // post is tagged with the kind of push.
        val exposeName = if (morningPaper) "MorningPaper_Local" else "Topnews_Local"
        val cancelId = if (morningPaper) 10007 else 10007
        val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)

        // Cancelling before the build means a new morning or evening push first removes whichever
        // notification is currently shown under id 10007.
        notificationManager.cancel(cancelId)


        // run lets the empty-list check leave with return@run null; a throw while building also
        // yields null, and PushStartTask is launched in both cases.
        val notification: Notification? = run {
            try {
                if (newsList.isNullOrEmpty()) {
                    return@run null
                }

                val local = PushNotifier
                val context: Context = NewsApplication.INSTANCE
                val title = if (morningPaper) context.getString(R.string.App_Morning_Paper) else context.getString(
                    R.string.App_Top_News
                )

                val newsModel = newsList[0]
                // lazy delays newsList[1] and newsList[2] until a size check has passed, so a
                // one-item list is never indexed past its end.
                val newsModel2 by lazy { newsList[1] }
                val newsModel3 by lazy { newsList[2] }


                // Up to three images are loaded on the calling thread. Items with a cover load
                // thumbnailUrl at 96 by 56 dp and fall back to the push placeholder. Items without
                // a cover load ic_hot_push at original size through Glide's blocking
                // submit().get(), and a failure leaves that bitmap null.
                val newsBitmap =
                    if (newsModel.hasCover()) {
                        ImageUtils.loadUrlBitmap(
                            context,
                            newsModel.thumbnailUrl,
                            dpToPx(96f).toInt(),
                            dpToPx(56f).toInt()
                        ) ?: ImageUtils.loadPushPlaceholder(context)
                    } else {
                        try {
                            Glide.with(context).asBitmap()
                                .load(R.drawable.ic_hot_push)
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                    }

                // The second and third bitmaps stay null when the list is shorter; their rows are
                // hidden further down.
                var newsBitmap2: Bitmap? = null
                if (newsList.size > 1) {
                    newsBitmap2 =
                        if (newsModel2.hasCover()) {
                            ImageUtils.loadUrlBitmap(
                                context,
                                newsModel2.thumbnailUrl,
                                dpToPx(96f).toInt(),
                                dpToPx(56f).toInt()
                            ) ?: ImageUtils.loadPushPlaceholder(context)
                        } else {
                            try {
                                Glide.with(context).asBitmap()
                                    .load(R.drawable.ic_hot_push)
                                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                null
                            }
                        }
                }

                var newsBitmap3: Bitmap? = null
                if (newsList.size > 2) {
                    newsBitmap3 =
                        if (newsModel3.hasCover()) {
                            ImageUtils.loadUrlBitmap(
                                context,
                                newsModel3.thumbnailUrl,
                                dpToPx(96f).toInt(),
                                dpToPx(56f).toInt()
                            ) ?: ImageUtils.loadPushPlaceholder(context)
                        } else {
                            try {
                                Glide.with(context).asBitmap()
                                    .load(R.drawable.ic_hot_push)
                                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                null
                            }
                        }
                }

                // Same split as the crime report: full layout for Android 10 and later phones, _64
                // for tablets and older versions.
                val layoutId =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isTablet()) {
                        R.layout.layout_hot_new_notification
                    } else {
                        R.layout.layout_hot_new_notification_64
                    }
                val views = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    layoutId
                )

                views.setTextViewText(R.id.tv_group, title)
                // Full layout: up to three rows, each with its own image, title, type icon and
                // click target. Row 1 uses newsNoticeWithDefault; rows 2 and 3 use
                // newsNoticePendingIntent with their row number.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isTablet()) {
                    // 系统版本号大于等于 android 10

                    val news = newsList[0]

                    if (newsBitmap != null) {
                        views.setImageViewBitmap(R.id.iv_icon_1, newsBitmap)
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // 隐藏整个图标框
                        views.setViewVisibility(R.id.iv_icon, View.GONE)
                    }


                    views.setTextViewText(R.id.tv_city, CityLocator.getDisplayCityName2())
                    views.setTextViewText(R.id.tv_title, news.title)

                    local.setNewsTypeIcon(views, news)


                    views.setOnClickPendingIntent(
                        R.id.ll_top1,
                        PushPendingIntents.newsNoticeWithDefault(
                            context,
                            morningPaper,
                            news,
                            pushConfig.pushType,
                            exposeName
                        )
                    )


                    // Example: a two-item list shows ll_top2 and hides ll_top3.
                    if (newsList.size > 1) {
                        val news2 = newsList[1]
                        views.setViewVisibility(R.id.ll_top2, View.VISIBLE)
                        if (newsBitmap2 != null) {
                            views.setImageViewBitmap(R.id.iv_icon_2, newsBitmap2)
                        }

                        views.setTextViewText(R.id.tv_title2, news2.title)
                        local.setNewsTypeIconAt(views, news2, 2)
                        views.setOnClickPendingIntent(
                            R.id.ll_top2,
                            PushPendingIntents.newsNoticePendingIntent(
                                context,
                                morningPaper,
                                news2,
                                pushConfig.pushType,
                                exposeName,
                                2
                            )
                        )
                    } else {
                        views.setViewVisibility(R.id.ll_top2, View.GONE)
                    }

                    if (newsList.size > 2) {
                        val news3 = newsList[2]

                        views.setViewVisibility(R.id.ll_top3, View.VISIBLE)
                        if (newsBitmap3 != null) {
                            views.setImageViewBitmap(R.id.iv_icon_3, newsBitmap3)
                        }

                        views.setTextViewText(R.id.tv_title3, news3.title)
                        local.setNewsTypeIconAt(views, news3, 3)
                        views.setOnClickPendingIntent(
                            R.id.ll_top3,
                            PushPendingIntents.newsNoticePendingIntent(
                                context,
                                morningPaper,
                                news3,
                                pushConfig.pushType,
                                exposeName,
                                3
                            )
                        )
                    } else {
                        views.setViewVisibility(R.id.ll_top3, View.GONE)
                    }
                } else {
                    // Tablets and older versions show only the first item, and the whole
                    // notice_root opens it; an error here is printed and the view is used as far
                    // as it got.
                    try {
                        if (newsBitmap != null) {
                            views.setImageViewBitmap(R.id.iv_icon_1, newsBitmap)
                        }

                        views.setTextViewText(R.id.tv_title, newsModel.title)


                        views.setOnClickPendingIntent(
                            R.id.notice_root,
                            PushPendingIntents.newsNoticeWithDefault(
                                context,
                                morningPaper,
                                newsModel,
                                pushConfig.pushType,
                                exposeName
                            )
                        )
                        views.setTextViewText(R.id.tv_title, newsModel.title)

                        local.setNewsTypeIcon(views, newsModel)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // The expanded view repeats the three-row fill for every version and device.
                val bigView = RemoteViews(
                    NewsApplication.INSTANCE.packageName,
                    R.layout.layout_hot_new_notification
                )

                val topNews = newsList[0]

                if (newsBitmap != null) {
                    bigView.setImageViewBitmap(R.id.iv_icon_1, newsBitmap)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // 隐藏整个图标框
                    bigView.setViewVisibility(R.id.iv_icon, View.GONE)
                }


                bigView.setTextViewText(R.id.tv_city, CityLocator.getDisplayCityName2())

                bigView.setTextViewText(R.id.tv_title, topNews.title)
                local.setNewsTypeIcon(bigView, topNews)
                bigView.setOnClickPendingIntent(
                    R.id.ll_top1,
                    PushPendingIntents.newsNoticeWithDefault(
                        context,
                        morningPaper,
                        topNews,
                        pushConfig.pushType,
                        exposeName
                    )
                )

                if (newsList.size > 1) {
                    bigView.setViewVisibility(R.id.ll_top2, View.VISIBLE)
                    val newsModel2 = newsList[1]
                    if (newsBitmap2 != null) {
                        bigView.setImageViewBitmap(R.id.iv_icon_2, newsBitmap2)
                    }

                    bigView.setTextViewText(R.id.tv_title2, newsModel2.title)
                    local.setNewsTypeIconAt(bigView, newsModel2, 2)
                    bigView.setOnClickPendingIntent(
                        R.id.ll_top2,
                        PushPendingIntents.newsNoticePendingIntent(
                            context,
                            morningPaper,
                            newsModel2,
                            pushConfig.pushType,
                            exposeName,
                            2
                        )
                    )
                } else {
                    bigView.setViewVisibility(R.id.ll_top2, View.GONE)
                }


                if (newsList.size > 2) {
                    val newsModel3 = newsList[2]
                    bigView.setViewVisibility(R.id.ll_top3, View.VISIBLE)
                    if (newsBitmap3 != null) {
                        bigView.setImageViewBitmap(R.id.iv_icon_3, newsBitmap3)
                    }

                    bigView.setTextViewText(R.id.tv_title3, newsModel3.title)
                    local.setNewsTypeIconAt(bigView, newsModel3, 3)
                    bigView.setOnClickPendingIntent(
                        R.id.ll_top3,
                        PushPendingIntents.newsNoticePendingIntent(
                            context,
                            morningPaper,
                            newsModel3,
                            pushConfig.pushType,
                            exposeName,
                            3
                        )
                    )
                } else {
                    bigView.setViewVisibility(R.id.ll_top3, View.GONE)
                }


                // Same language rule as the crime report: jp, kr, in and hi take _48_1, others
                // _48.
                val languageId = LanguageManager.defaultLanguage
                val oldSystemHeadsUpLayout =
                    if (languageId == "jp" || languageId == "kr" || languageId == "in" || languageId == "hi") {
                        R.layout.layout_hot_new_notification_48_1
                    } else {
                        R.layout.layout_hot_new_notification_48
                    }

                var oldSystemBigView: RemoteViews? = null

                // On Android 12 and later the 48 view shows the group title, first image, city,
                // first title and type icon, and its root opens the first item.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    oldSystemBigView =
                        RemoteViews(NewsApplication.INSTANCE.packageName, oldSystemHeadsUpLayout)
                    try {
                        oldSystemBigView.setTextViewText(R.id.tv_group, title)
                        if (newsBitmap != null) {
                            oldSystemBigView.setImageViewBitmap(R.id.iv_icon_1, newsBitmap)
                        }

                        oldSystemBigView.setTextViewText(R.id.tv_city, CityLocator.getDisplayCityName2())

                        oldSystemBigView.setTextViewText(R.id.tv_title, newsModel.title)
                        oldSystemBigView.setTextViewText(R.id.tv_title, newsModel.title)


                        oldSystemBigView.setOnClickPendingIntent(
                            R.id.notice_root,
                            PushPendingIntents.newsNoticeWithDefault(
                                context,
                                morningPaper,
                                newsModel,
                                pushConfig.pushType,
                                exposeName
                            )
                        )
                        oldSystemBigView.setTextViewText(R.id.tv_title, newsModel.title)

                        local.setNewsTypeIcon(oldSystemBigView, newsModel)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Dark theme colors the weather temperature, city and title in the compact and
                // expanded views; the 48 view is left unchanged.
                if (ThemeColors.isDarkThemeEnabled()) {
                    val colors = ThemeColors.themeColors(context)
                    views.setTextColor(R.id.tv_weather_temp, colors.primaryColor)
                    views.setTextColor(R.id.tv_city, colors.primaryColor)
                    views.setTextColor(R.id.tv_title, colors.primaryColor)

                    val bigColors = ThemeColors.themeColors(context)
                    bigView.setTextColor(R.id.tv_weather_temp, bigColors.primaryColor)
                    bigView.setTextColor(R.id.tv_city, bigColors.primaryColor)
                    bigView.setTextColor(R.id.tv_title, bigColors.primaryColor)

                }

                // Same channel rules as the crime report, including the mute-user override.
                val channelId =
                    if (local.isMaxChannel(pushConfig)) {
                        ChannelIdHelper.getChannelId(pushConfig)
                    } else {
                        var channelId = "notification_sound_vibration"

                        if (pushConfig.needSound == 1 && pushConfig.needVibrate == 0) {
                            channelId = "notification_sound_only"
                        }
                        if (pushConfig.needSound == 0 && pushConfig.needVibrate == 1) {
                            channelId = "notification_vibration_only"
                        }
                        if (pushConfig.needSound == 0 && pushConfig.needVibrate == 0) {
                            channelId = "notification_mute"
                        }
                        if (UserCenter.getUser()?.isMute == true) {
                            channelId = "notification_mute"
                        }
                        channelId
                    }
                val builder = NotificationCompat.Builder(NewsApplication.INSTANCE, channelId)
                builder.setSmallIcon(R.drawable.ic_notice)
                builder.color = context.getColor(R.color.c5)

                // 免打扰模式下 23:00 - 7:00 静默
                if (UserCenter.getUser()?.isDNDMode == true) {
                    // Same quiet hours as the crime report: silent from 82800 up to 86400 seconds
                    // and from 0 up to 25200.
                    val secondsInDay = DateUtils.secondsOfDay
                    if ((82800L <= secondsInDay && secondsInDay < 86400L) || (0L <= secondsInDay && secondsInDay < 25200L)) {
                        builder.setSilent(true)
                    }
                }
                builder.setAutoCancel(true)
                // A per-millisecond group key, as in the crime report.
                builder.setGroup("push_${System.currentTimeMillis()}")
                // Content title and text are the first item's title, matching what the 48 view
                // shows.
                builder.setContentTitle(newsModel.title)
                builder.setContentText(newsModel.title)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && oldSystemBigView != null) {
                    builder.setCustomContentView(oldSystemBigView)
                    builder.setCustomBigContentView(bigView)
                    builder.setCustomHeadsUpContentView(oldSystemBigView)
                } else {
                    builder.setCustomContentView(views)
                    builder.setCustomBigContentView(bigView)
                    builder.setCustomHeadsUpContentView(views)
                }

                // A tap outside the individual rows opens the first item with the default intent.
                builder.setContentIntent(
                    PushPendingIntents.newsNoticeWithDefault(
                        context,
                        morningPaper,
                        newsModel,
                        pushConfig.pushType,
                        exposeName
                    )
                )
                // The delete intent is added only when canUseFullScreenIntent2 passes and useAc is
                // 1; it calls listenOrPaperPendingIntent with false, false and an empty string.
                if (DeviceCompat.canUseFullScreenIntent2(context)) {
                    if (pushConfig.useAc == 1) {
                        val pendingIntent =
                            PushPendingIntents.listenOrPaperPendingIntent(
                                context,
                                morningPaper,
                                false,
                                false,
                                ""
                            )
                        builder.setDeleteIntent(pendingIntent)
                    }
                }
                val notification = builder.build()
                try {
                    // These two MMKV writes happen only after a successful build:
                    // intent_key_ac_push_id gets -2 and intent_key_push_id gets 10007, and each
                    // failed write is swallowed.
                    MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
                } catch (e: Exception) {
                    e.toString()
                }

                try {
                    MMKV.defaultMMKV().encode("intent_key_push_id", 10007)
                } catch (e: Exception) {
                    e.toString()
                }
                notification
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        // PushStartTask receives the possibly null notification along with the manager, config,
        // expose name and kind, on a new MainScope coroutine.
        MainScope().launch {
            PushStartTask(
                notification,
                notificationManager,
                pushConfig,
                exposeName,
                morningPaper
            )(this)
        }
    }
}

/**
 * Starts the push work once the splash is done: one push run now (the same run BackgroundWorker
 * repeats), so configs and pushable news are ready without waiting for the first worker.
 */
object PushScheduler {
    /**
     * start and syncPush both come down to this one execute call on the shared PushNotifyTask
     * instance, so a change here affects both entry points.
     */
    suspend fun start() = com.telrenia.android.localnews.core.push.task.PushNotifyTask.instance.execute()

    /** A push screen was opened: the same push run, so the stored pushes and configs are current. */
    suspend fun syncPush() = start()
}
