/*
 * Handles Firebase Cloud Messaging for the app. A new or refreshed token is uploaded only while
 * notifications are enabled. When they are off, a token already stored under the MMKV key
 * `FCM_TOKEN` is cleared on the server by uploading an empty one. Incoming messages are passed to
 * `processMessage` on the IO scope. `showBannedTipNotification` builds a custom-layout
 * notification telling the current user they are blocked. The companion's `updateFcmToken` sends
 * the token, then stores it together with a success flag in MMKV and logs analytics.
 */
package com.telrenia.android.localnews.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import app.analytics.AppAnalytics
import app.network.api.UserServiceProvider
import events.EventCache
import app.network.api.UserCenter
import app.push3.FcmTokenListener
import app.push2.processMessage
import app.network.api2.ApiCallHelper
import app.util.AnonymousNameUtils
import app.util.Analytics
import app.util.AppDispatchers
import app.util.ChannelIdHelper
import app.util.DeviceUtils
import app.network.api2.NetworkChecker
import app.util.ThemeUtils

import app.notice.BanStatus
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifier
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.launch

class FCMService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
        // Mirrors `fetchFcmToken`, but the token arrives directly from Firebase, so it is uploaded
        // without another fetch.
        if (areNotificationsEnabled) {
            updateFcmToken(token)
        } else {
            try {
                MMKV.defaultMMKV().decodeString("FCM_TOKEN")
            } catch (e: Exception) {
                e.toString()
            }
            // A missing key or a failed read both give an empty string, which skips the clearing
            // step.
            val fcmToken = try {
                MMKV.defaultMMKV().decodeString("FCM_TOKEN") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            // Notifications are off: clear the token registered on the server
            if (fcmToken.isNotEmpty()) {
                updateFcmToken("")
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // The lock is held only while the coroutine is launched, and it is released before
        // `processMessage` runs.
        synchronized(this) {
            AppDispatchers.ioScope.launch {
                processMessage(message, this@FCMService)
            }
        }
    }

    /**
     * Shows nothing when notifications are disabled. Any exception while building the notification
     * yields null, and then nothing is posted.
     */
    fun showBannedTipNotification(data: Map<String, String?>, msgType: String) {
        val notificationManager = NewsApplication.INSTANCE.applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.areNotificationsEnabled()) {
            val noticeId = data["push_id"] ?: ""
            val noticeType = data["notice_type"] ?: ""
            val context = NewsApplication.INSTANCE.applicationContext
            val notification = try {
                val senderName = UserCenter.getUser()?.name ?: ""
                // Fallback label for a user without a name: "U" followed by the masked user id.
                val senderDesc =
                    "U" + AnonymousNameUtils.maskContent(UserCenter.getUser()?.id?.toString() ?: "")
                // The title is "@" plus the user's name, or "@U…" with the masked id when the name
                // is empty.
                val kickUserName = "@${senderName.ifEmpty { senderDesc }}"
                // Non-numeric `black_type` or `black_end_time` values throw here, and the outer
                // catch turns that into no notification.
                val blackType = data["black_type"]?.toInt() ?: 0
                val blackEndTime = data["black_end_time"]?.toLong() ?: 0
                val blackDuration = BanStatus.of(blackType, blackEndTime)
                val ruleId = " " + context.getString(R.string.App_UserBlocked_Click)
                // A `BanStatus` result of -1 picks the message without a number; any other value
                // is formatted into the duration message.
                val tipStr = if (blackDuration == -1) {
                    context.getString(R.string.App_UserBlocked_Push2)+ruleId
                } else {
                    context.getString(R.string.App_UserBlocked_Push1, blackDuration.toString())+ruleId
                }
                val tipSpan = SpannableString(tipStr).apply {
                    // `ruleId` is appended last, so `indexOf` always finds it. If the same text
                    // also occurs earlier in the message, that earlier occurrence is colored
                    // instead.
                    val start = tipStr.indexOf(ruleId)
                    val end = ruleId.length + start
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.c5)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Before Android Q, and on devices matched by `isSpecialDevice`, the `_64` variant
                // of the layout is used for this view.
                val remoteViewLayout = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || DeviceUtils.isSpecialDevice()) {
                    R.layout.layout_banned_tip_notification_64
                } else {
                    R.layout.layout_banned_tip_notification
                }
                val emojiInRview =
                    RemoteViews(NewsApplication.INSTANCE.packageName, remoteViewLayout).apply {
                        setTextViewText(R.id.tv_name, kickUserName)
                        setTextViewText(R.id.tv_desc, tipSpan)
                    }
                val collapsedView =
                    RemoteViews(NewsApplication.INSTANCE.packageName, R.layout.layout_banned_tip_notification).apply {
                        setTextViewText(R.id.tv_name, kickUserName)
                        setTextViewText(R.id.tv_desc, tipSpan)
                    }
                val hasPromotedView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                // The `_48` layout is built only on Android S and later; below that the value
                // stays null.
                val expandedView = if (hasPromotedView) {
                    RemoteViews(NewsApplication.INSTANCE.packageName, R.layout.layout_banned_tip_notification_48).apply {
                        try {
                            setTextViewText(R.id.tv_name, kickUserName)
                            setTextViewText(R.id.tv_desc, tipSpan)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    null
                }
                // In night mode the name text in every view is set to the theme's primary color.
                if (ThemeUtils.isNightMode()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DeviceUtils.isSpecialDevice()) {
                        emojiInRview.setTextColor(R.id.tv_name, ThemeUtils.getThemeColors(context).primary)
                    } else {
                        emojiInRview.setTextColor(R.id.tv_name, ThemeUtils.getThemeColors(context).primary)
                    }
                    collapsedView.setTextColor(R.id.tv_name, ThemeUtils.getThemeColors(context).primary)
                    expandedView?.setTextColor(R.id.tv_name, ThemeUtils.getThemeColors(context).primary)
                }
                val CHANNEL_ID = "notice_notification"
                // The channel is created with high importance, and the current user's mute flag is
                // passed to the helper.
                ChannelIdHelper.createChannel(
                    context, CHANNEL_ID, "NOTICE\u0020Notification",
                    NotificationManager.IMPORTANCE_HIGH, UserCenter.getUser()?.isMute ?: false
                )
                val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
                    setSmallIcon(R.drawable.ic_notice)
                    setColor(context.getColor(R.color.c5))
                    if (ChannelIdHelper.shouldSilence()) {
                        setSilent(true)
                    }
                }
                builder.apply {
                    setContentText(tipStr)
                    setTicker(tipStr)
                    // A millisecond timestamp in the sort key keeps these notifications ordered by
                    // arrival.
                    setSortKey("push_${System.currentTimeMillis()}")
                    setAutoCancel(true)

                    // On S and later the `_48` view is used for the normal and heads-up
                    // presentations. Otherwise `emojiInRview` is used, and it is always the
                    // expanded view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && hasPromotedView) {
                        setCustomContentView(expandedView)
                        setCustomHeadsUpContentView(expandedView)
                    } else {
                        setCustomContentView(emojiInRview)
                        setCustomHeadsUpContentView(emojiInRview)
                    }
                    setCustomBigContentView(emojiInRview)
                    try {
                        // The request code is fixed at 30032. With `FLAG_UPDATE_CURRENT`, a
                        // matching earlier PendingIntent has its extras replaced by this notice's
                        // data. A failure here only drops the tap action; the notification is
                        // still built.
                        setContentIntent(
                            PendingIntent.getActivity(
                                context,
                                30032,
                                MainActivity.createPushIntent(31, msgType, noticeType, noticeId, data),
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    // From Android S onward, a PendingIntent must declare its
                                    // mutability, so `FLAG_IMMUTABLE` is added there.
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                } else {
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                }
                            )
                        )
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                builder.build()
            } catch (t: Throwable) {
                t.toString()
                null
            }
            if (notification != null) {
                try {
                    // The id is the current time in whole seconds, for example 1,700,000,000,123
                    // ms gives 1700000000. Two notices in the same second share an id, and the
                    // later one replaces the earlier.
                    val createdNotificationId = (System.currentTimeMillis() / 1000 % Integer.MAX_VALUE).toInt()
                    val notificationManagerCompat =
                        NotificationManagerCompat.from(NewsApplication.INSTANCE.applicationContext)
                    notificationManagerCompat.notify(createdNotificationId, notification)
                    // The display events are logged only after `notify` returns without throwing.
                    Analytics.logBehaviorEvents("Sum_Push_Show")
                    CoreBusinessEvent.onShowEvent(msgType, noticeType)
                    Analytics.logSubEvent(
                        "Sum_FCMPush_Show",
                        "PushID",
                        noticeId
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        /** Notifications were just allowed: register the FCM token that fetchFcmToken skipped while they were off. */
        fun onNotificationEnabled() = fetchFcmToken()

        /** After a login the stored token was blanked: fetch it again so it is uploaded for the new account. */
        fun clearToken() = fetchFcmToken()

        /** After a logout the stored token was blanked: fetch it again for the signed-out user. */
        fun refreshToken() = fetchFcmToken()

        /** Registers this device's FCM token for the loaded user (the splash's user load). */
        fun register() = fetchFcmToken()

        /**
         * With notifications on, the token is requested asynchronously and delivered to
         * `FcmTokenListener.TOKEN_LISTENER`. With them off, it performs the same server-side
         * clearing as `onNewToken`.
         */
        fun fetchFcmToken() {
            val notificationManager = NewsApplication.INSTANCE
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val enabled = notificationManager.areNotificationsEnabled()
            if (enabled) {
                // Only the listener sees the fetched token; this call returns before it arrives.
                FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener.TOKEN_LISTENER)
            } else {
                try {
                    MMKV.defaultMMKV().decodeString("FCM_TOKEN")
                } catch (e: Exception) {
                    e.toString()
                }
                val fcmToken = try {
                    MMKV.defaultMMKV().decodeString("FCM_TOKEN") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (fcmToken.isNotEmpty()) {
                    updateFcmToken("")
                }
            }
        }

        @Suppress("BlockingMethodInNonBlockingContext")
        fun updateFcmToken(token: String) {
            val bootTime = try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.toString()
                0
            }
            if (bootTime == 0) {
                return
            }
            AppDispatchers.ioScope.launch {
                // Network availability is captured only for the analytics events below.
                val isNetwork = NetworkChecker.isNetworkAvailable(NewsApplication.INSTANCE)
                val apiResult = UserServiceProvider.request {
                    val params = FcmTokenReq(token)
                    updateFcmToken(params)
                }
                val baseResp = apiResult.value
                val dao = baseResp?.data
                val code = baseResp?.code
                val exp = apiResult.exception
                // The call counts as answered only when there is no exception and the response has
                // data. A non-zero code is then a server-side rejection, and the stored token is
                // left unchanged.
                if (exp == null && dao != null) {
                    if (code != 0) {
                        try {
                            MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        Analytics.logEventWithArgs("UpdateFcmToken", "Result", "Fail", "Msg", "err:code=$code", "NetworkAvailable", if (isNetwork) "1" else "0")
                    } else {
                        try {
                            // An empty token is stored too, so once the server token has been
                            // cleared, later checks read "" and do not clear it again.
                            MMKV.defaultMMKV().encode("FCM_TOKEN", token)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        try {
                            MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", false)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        Analytics.logEventWithArgs("UpdateFcmToken", "Result", "Sucess", "Msg", "code=$code", "NetworkAvailable", if (isNetwork) "1" else "0")
                        PushNotifier.instance.resetPushState(2)
                        try {
                            val fcmPushLastShowTime = System.currentTimeMillis()
                            MMKV.defaultMMKV().encode("key_fcm_push_last_show_time", fcmPushLastShowTime)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                } else {
                    exp?.toString()
                    try {
                        MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // These two logs are independent, so a failed call with no data can log both
                    // an exception event and a null-data event.
                    exp?.let {
                        Analytics.logEventWithArgs("UpdateFcmToken", "Result", "Fail", "Msg", "err:" + it.message, "NetworkAvailable", if (isNetwork) "1" else "0")
                    }
                    if (dao == null) {
                        Analytics.logEventWithArgs("UpdateFcmToken", "Result", "Fail", "Msg", "err:data=null", "NetworkAvailable", if (isNetwork) "1" else "0")
                    }
                }
                // Runs after every outcome, success or failure.
                EventCache.upload(AppAnalytics.instance.context, -1, 3)
            }
        }
    }
}
