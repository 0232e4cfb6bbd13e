/*
 * Turns an FCM data message into an analytics trail and, when allowed, a notification. Notice type
 * "4" (comment and like) takes a short path: it drops blocked senders and empty texts, posts a
 * ReceiveFcmEvent to the event bus, then loads the image into a NoticeNotificationBuilder. Every
 * other type is copied field by field into an FcmPush and checked against the last ten push ids,
 * kept as JSON under KEY_CACHE_PUSH_LIST. It is then shown through a per-type PushNotifier or
 * PushPresentWeather call or through checkAndShowPush, while stale-day and blocked-sender cases
 * are logged as Sum_FcmPush_ShowFail.
 */
package app.push2

import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import app.bus.EventViewModel as EventBusCore
import app.bus.AppViewModelHolder
import app.network.api.UserCenter
import app.notice.PushNotifier as NoticeImageLoader
import app.push.weather.PushPresentWeather
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.DateUtils
import json.GsonProvider
import app.storage.PrefStore
import app.util.DeviceUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.ReceiveFcmEvent
import com.telrenia.android.localnews.core.push.task.PushNotifier
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.event.FCMReceiverEvent
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import fcm.FcmNotifyManager

/**
 * @Description 消息处理, 解析处理数据
 */
internal suspend fun processMessage(
    remoteMessage: RemoteMessage?, fcmService: FCMService
) {
    // A null message ends processing before any analytics event is logged.
    if (remoteMessage == null) {
        return
    }
    val data = remoteMessage.data ?: return
    remoteMessage.notification
    // The null default means a missing notice_type key yields null, which ends processing below
    // without logging anything.
    val noticeType = data.getOrDefault("notice_type", null)
    // Notification permission, foreground state and orientation are computed before the
    // notice_type check because both branches pass them to FCMReceiverEvent.
    val enabled: String = if ((NewsApplication.INSTANCE.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager).areNotificationsEnabled()
    ) "1" else "0"
    val pageType = if (AppConfig2.FOREGROUND) "FrontDesk" else "BackStage"
    val vertical: String = if (NewsApplication.isPortrait) "Vertical" else "Horizontal"
    if (noticeType == null) {
        return
    }
    // 评论-点赞
    if ("4" == noticeType) {
        //基础数据
        Analytics.logEvent("Sum_FcmPush_Recieve")
        FCMReceiverEvent.onFcmReceiverEvent(noticeType, pageType, vertical, null, enabled)
        //push类型 1 回复您的评论 2 提到您的评论 3 赞您的评论  4 评论您的视频  5赞您的视频
        val imgUrl = data.getOrDefault("imgUrl", null)
        val title = data.getOrDefault("title", null)
        val content = data.getOrDefault("content", null)
        // push类型
        val type = data.getOrDefault("type", null)
        val fromUserId = data.getOrDefault("from_user_id", null)

        // A missing or empty from_user_id becomes 0, which is then checked against the blocked
        // list; a non-numeric value makes toLong throw.
        val intFromUserId: Long = if (!fromUserId.isNullOrEmpty()) fromUserId.toLong() else 0
        // Receipt analytics at the line above are already logged when a blocked or empty message
        // is dropped here.
        if (BlockUserHelper.isUserBlocked(intFromUserId) || TextUtils.isEmpty(title) || TextUtils.isEmpty(
                content
            )
        ) {
            return
        }
        var commentFrom = ""
        // Maps the comment push type to an analytics label, for example type "3" gives
        // "LikeComment"; any other type leaves commentFrom empty, so the show event below is
        // skipped.
        when(type) {
            "1" -> commentFrom = "ReplyComment"
            "2" -> commentFrom = "ReferComment"
            "3"-> commentFrom = "LikeComment"
            "4" -> commentFrom = "CommentPostContent"
            "5"-> commentFrom = "LikePostContent"
            else -> data.toString()
        }
        if(commentFrom.isNotEmpty()){
            Analytics.logEventWithParam("Sum_CommentPush_Show", "From", commentFrom)
        }
        val fcmEvent = ReceiveFcmEvent(data)

        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.also {
            // The event is posted before the permission check, so in-app listeners still get it
            // when system notifications are off.
            it.postEvent(false, ReceiveFcmEvent::class.java.name, fcmEvent)
        }

        // A missing image URL is passed on as an empty string.
        val mediaImgUrl: String = imgUrl ?: ""
        // 通知系统是否开启
        val notificationManager =
            NewsApplication.INSTANCE.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        NoticeImageLoader.loadImage(
            mediaImgUrl,
            94f,
            64f,
            NoticeNotificationBuilder(title, content, data)
        )
        // The comment path never reaches the dedup cache or the date check used by the other
        // types.
        return
    }else{
        if (NewsApplication.isAppStarted()) {
            // Runs for every non-"4" type, but only once isAppStarted reports that application
            // set-up has finished.
            PushNotifier.instance.updatePushState(2)
        }

    // Reads the same key as noticeType, which is known to be non-null here, so the empty fallback
    // is not used.
    val type: String = data.getOrDefault("notice_type", null) ?: ""
    val imgUrl: String = data.getOrDefault("imgUrl", null) ?: ""
    val title: String = data.getOrDefault("title", null) ?: ""
    val content: String = data.getOrDefault("content", null) ?: ""
    val objType: String = data.getOrDefault("obj_type", null) ?: ""
    // push_group defaults to "0" because the push group is parsed with toInt further down, and an
    // empty string would throw.
    val pushGroup: String = data.getOrDefault("push_group", null) ?: "0"
    var commentCount = 0
    val commentCountValue = data.getOrDefault("comment_count", null)
    if (!commentCountValue.isNullOrEmpty()) {
        commentCount = commentCountValue.toInt()
    }
    val commentList: String = data.getOrDefault("commentator_list", null) ?: ""
    val shortNewsHot: String = data.getOrDefault("hot_comment", null) ?: ""
    var artType = 0
    val artTypeValue = data.getOrDefault("news_type", null)
    if (!artTypeValue.isNullOrEmpty()) {
        artType = artTypeValue.toInt()
    }
    val pushConf: String = data.getOrDefault("push_conf", null) ?: ""
    val pushId: String = data.getOrDefault("push_id", null) ?: ""
    val newsIdValue = data.getOrDefault("res_id", null)
    // A missing or empty res_id becomes "0".
    val newsId: String = if (newsIdValue.isNullOrEmpty()) "0" else newsIdValue
    val jumpParam: String = data.getOrDefault("jump_param1", null) ?: ""
    val jumpPage: String = data.getOrDefault("jump_page", null) ?: ""
    // Kept nullable; when missing or empty, the FcmPush gets the current time, so it counts as
    // sent today in the day checks below.
    val timestamp: String? = data.getOrDefault("server_push_timestamp", null)
    var dayTime: Long = 0
    val dayTimeValue = data.getOrDefault("day_time", null)
    if (!dayTimeValue.isNullOrEmpty()) {
        dayTime = dayTimeValue.toLong()
    }
    val newsList: String = data.getOrDefault("news_list", null) ?: ""
    val isStr: String = data.getOrDefault("is_short_video", null) ?: "0"
    var mediaId = 0
    val mediaIdValue = data.getOrDefault("media_id", null)
    if (!mediaIdValue.isNullOrEmpty()) {
        mediaId = mediaIdValue.toInt()
    }
    var userId: Long = 0
    val userIdValue = data.getOrDefault("from_user_id", null)
    if (!userIdValue.isNullOrEmpty()) {
        userId = userIdValue.toLong()
    }
    val newsEvent: String = data.getOrDefault("news_event", null) ?: ""
    val recommendType: String = data.getOrDefault("recommend_type", null) ?: "0"
    val stateName: String = data.getOrDefault("state_name", null) ?: ""
    val cityName: String = data.getOrDefault("city_name", null) ?: ""
    val iso: String = data.getOrDefault("iso", null) ?: ""
    val mediaName: String = data.getOrDefault("media_name", null) ?: ""
    val likeCount = data.getOrDefault("like_count", null) ?: "0"
    val readCount = data.getOrDefault("read_count", null) ?: "0"
    val userContent: String = data.getOrDefault("user_content", null) ?: ""
    val electionContent: String = data.getOrDefault("election_content", null) ?: ""
    val crimeMapReport: String = data.getOrDefault("crime_map_report", null) ?: ""
    val dataId = data.getOrDefault("data_id", null) ?: ""
    // Arguments are positional and most are Strings, so their order must match FcmPush's
    // parameters; a swap still compiles.
    val push: FcmPush = FcmPush(
        type, jumpPage, jumpParam, title, content, imgUrl, commentCount, artType,
        objType, pushGroup, pushId, pushConf, commentList, shortNewsHot, newsId,
        if (TextUtils.isEmpty(timestamp)) System.currentTimeMillis() else timestamp?.toLong() ?: 0L, dayTime, newsList, isStr, mediaId, userId,
        newsEvent, recommendType, stateName, cityName, iso, mediaName, likeCount,
        readCount, userContent, electionContent, crimeMapReport, dataId
    )

    // The list is read from the default MMKV and written back through PrefStore under the same
    // key.
    val pushGroupCache = MMKV.defaultMMKV().decodeString("KEY_CACHE_PUSH_LIST")
    val al: List<String> = if (TextUtils.isEmpty(pushGroupCache)) {
        ArrayList()
    } else {
        // A TypeToken is needed because List<String> loses its element type at runtime.
        val listType = object : TypeToken<List<String>>() {}.type
        val gson: Gson = GsonProvider.getGson()
        try {
            // On malformed JSON the catch reports the raw cached string and the user to
            // Crashlytics, then falls back to an empty list, so deduplication restarts and the
            // next write replaces the bad value.
            gson.fromJson(pushGroupCache, listType)
        } catch (e: Exception) {
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArrayV2 key KEY_CACHE_PUSH_LIST, beanListString $pushGroupCache, class ${String::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e2: Exception) {
                // A failure while reporting is swallowed so the empty-list fallback is still
                // returned.
                e2.toString()
            }
            ArrayList()
        }
    }
    // The parsed list is copied into a mutable list so it can be trimmed and appended.
    val temp: MutableList<String> = al.toMutableList()
    // 过滤重复推送
    if (temp.contains(push.pushId)) {
        // A repeated pushId stops processing silently, before the cache is written again.
        return
    }
    val newPushId = push.pushId
    if (newPushId != null && newPushId.isNotEmpty()) {
        // Keeps a window of ten ids, for example a full list [a..j] plus k becomes [b..k]; pushes
        // with an empty id are never cached and so never deduplicated.
        if (temp.size >= 10) {
            temp.removeFirst()
        }
        temp.add(newPushId)
        PrefStore.putString("KEY_CACHE_PUSH_LIST", GsonProvider.getGson().toJson(temp))
    }
    // 保存推送等级
    push.level = remoteMessage.priority
    // The dates are compared as formatted day strings, so only a different formatted day counts as
    // expired.
    val currentDay: String = DateUtils.formatDay(System.currentTimeMillis())
    val pushDay: String = DateUtils.formatDay(push.timestamp)
    // The push mode is read here but used only by the generic path below.
    val pushState = NewsApplication.appState()

    // Notice type "9" or push group 3 or 9 logs an arrival event keyed by newsId; a non-numeric
    // group makes toInt throw.
    if ("9" == noticeType || push.group.toInt() == 3 || push.group.toInt() == 9) {
        CoustomNewsPushEvent.onPushEvent(CoustomNewsPushEvent.TYPE_ARRIVE, push.newsId)
    }

        //基础数据
        Analytics.logEvent("Sum_FcmPush_Recieve")
        // Unlike the comment path, this receipt event carries the pushId and the message priority
        // stored in push.level.
        FCMReceiverEvent.onFcmReceiverEvent(
            noticeType, pageType, vertical, push.pushId, enabled, push.level.toString()
        )
        //框架事件
        when (noticeType) {
            "15", "16", "17" -> MediaNewsEvent.onMediaNewsEvent(MediaNewsEvent.ACTION_RECIEVE, push)
        }
        // Media and user ids default to 0 when absent; a block on either skips all display and
        // falls through to the codeBlocked failure event.
        if (!BlockUserHelper.isMediaBlocked(push.mediaId)
            && !BlockUserHelper.isUserBlocked(push.userId)
        ) {
            // The listed types go to checkAndShowPush below; every other type uses the per-column
            // switch and then returns, so a type that matches no case there shows nothing.
            if ("15" != noticeType && "16" != noticeType && "17" != noticeType && "3" != noticeType
                && "9" != noticeType && "10" != noticeType && "12" != noticeType
            ) {
                //push统计
                var paper = ""
                // Picks the analytics label for the push type, which is also passed to the display
                // methods.
                when (push.noticeType) {
                    "5" -> paper = "MorningPaper"
                    "6" -> paper = "Topnews"
                    "7" -> paper = "HistoryTodayNews"
                    "31" -> paper = "Weather_Future"
                    "30" -> paper = "Weather_Today"
                    "33" -> paper = "UserBlocked"
                    "22" -> paper = "CrimeMap"
                    // 不支持听新闻时按普通推送展示
                    "19" -> paper = if ("19" == noticeType && !isListenNewsEnabled()) {
                        // Without listen-news support, the type is rewritten to "6", so the
                        // display switch below calls showFcmNightPaper instead of the listen-news
                        // method.
                        push.noticeType = "6"
                        "Topnews"
                    } else {
                        "ListenNews_Topnews"
                    }
                    "18" -> paper = if ("18" == noticeType && !isListenNewsEnabled()) {
                        // Likewise, "18" becomes "5" and is shown through showFcmMorningPaper.
                        push.noticeType = "5"
                        "MorningPaper"
                    } else {
                        "ListenNews_MorningPaper"
                    }
                }
                // Here any push from another day is dropped, whatever the push mode; the failure
                // is logged only when the type has a label.
                if (currentDay != pushDay) {
                    if (paper.isNotEmpty()) {
                        Analytics.logEventWithParams(
                            "Sum_FcmPush_ShowFail",
                            "Type",
                            paper,
                            "PushID",
                            push.pushId,
                            "Code",
                            FcmNotifyManager.codeExpired.toString()
                        )
                    }
                    return
                }
                //展示推送栏目
                when (push.noticeType) {
                    "22" -> PushNotifier.instance.fcmCrimeMapPush(push, paper)
                    "5" -> PushNotifier.instance.showFcmMorningPaper(push, paper)
                    "18" -> PushNotifier.instance.showFcmMorningPaperListenNews(push, paper)
                    "6" -> PushNotifier.instance.showFcmNightPaper(push, paper)
                    "19" -> PushNotifier.instance.fcmPushNightPaperListenNews(push, paper)
                    "7" -> PushNotifier.instance.fcmPushHistoryTodayPush(push)
                    "30" -> // 形势天气
                        PushPresentWeather.instance.showTodayWeather(
                            push
                        )
                    "31" -> // 未来天气
                        PushPresentWeather.instance.showFutureWeather(
                            push
                        )
                    "33" -> {
                        fcmService.showBannedTipNotification(
                            data, paper
                        )
                    }
                }
                // Returns so that column pushes never reach the generic path.
                return
            }
            // The key built from push_group and the notice type is the Type in the analytics event
            // and is also passed to checkAndShowPush; the stale-day check that follows applies
            // only when the push mode is 1.
            val newType: String = PushNotifier.instance.buildNoticeKey(
                (data.getOrDefault("push_group", null) ?: "0").toInt(), noticeType
            )
            //不是当前day推送，不能展示
            if (pushState == 1 && currentDay != pushDay) {
                //push统计
                Analytics.logEventWithParams(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    newType,
                    "PushID",
                    push.pushId,
                    "Code",
                    FcmNotifyManager.codeExpired.toString()
                )
                return
            }
            // Shows the push through the shared generic path using the key built above.
            PushNotifier.instance.checkAndShowPush(push, newType)
            return
        }
    // Reached only when the media or the user is blocked, and logged with codeBlocked instead of
    // codeExpired.
    Analytics.logEventWithParams(
        "Sum_FcmPush_ShowFail",
        "Type",
        noticeType,
        "PushID",
        push.pushId,
        "Code",
        FcmNotifyManager.codeBlocked.toString()
        )
    }
}

/** Listen-news pushes need the read-aloud news list, which is fetched online. */
private fun isListenNewsEnabled() = DeviceUtils.isListenNewsAvailable()

/** True once the main process has finished its application set-up (NewsApplication.onCreate). */
private fun NewsApplication.Companion.isAppStarted() = app.bus.AdCache.initialized

/** The push mode of this install: 1 local pushes, 2 FCM pushes (PushNotifyTask.setUserType). */
private fun NewsApplication.Companion.appState() = userType
