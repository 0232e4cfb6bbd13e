/*
 * Requests version info through UserServiceProvider and, when UpdateNotificationHelper's throttle
 * allows, turns the response into a local update notification. The response handler first records
 * the check time in MMKV. It then stores or clears the force-update JSON, hands the target package
 * and scene to NotificationChecker, and, if notifications are enabled, builds a themed
 * custom-layout notification whose tap action depends on reminderType. It also sets launcher
 * badges by device brand and logs show events. Notification id 10000 is shared with
 * UpdateNotificationHelper.cancelNotification and the cancel branch here, so showing, replacing
 * and cancelling all act on the same notification slot.
 */
package update

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import app.network.api2.CancellationPredicate
import app.network.api2.RetryPolicy
import app.util.Analytics
import app.util.BadgeHelper
import app.util.ChannelIdHelper
import app.util.DateUtils
import app.util.StoreNavigator
import app.util.ThemeUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.rsp.BUNDLE_KEY_TITLE
import com.telrenia.android.localnews.network.rsp.REMIND_TYPE_GP
import com.telrenia.android.localnews.network.rsp.REMIND_TYPE_WEB
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import notification.NotificationChecker
import json.GsonProvider
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Holds no state of its own; all persistent state lives in the default MMKV instance and the
 * system notification manager.
 */
class CheckUpdateCoroutine {

    /**
     * Suspends until the collected request finishes and returns nothing, so callers see results
     * only through the stored MMKV keys and the posted or cancelled notification.
     */
    suspend fun checkUpdate() {
            val client = UserServiceProvider
            // requestFlow wraps checkVersion, and collect receives that flow, a retry policy, a
            // failure lambda and the response lambda, in that order.
            client.collect(
                client.requestFlow {
                    checkVersion()
                },
                RetryPolicy(true, object : CancellationPredicate {
                    // Returns true only when the failure is a CancellationException; any other
                    // Throwable is reported as not retryable.
                    override fun shouldRetry(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
                {
                    // The failure lambda only calls toString on its argument, so a failed request
                    // writes no MMKV keys and posts no notification.
                    it.toString()
                },
                { response ->
                    if (UpdateNotificationHelper.shouldCheckUpdate()) {
                        // The throttle is checked only after a response arrives. Both timestamps
                        // are written before the version is examined, so even a response without a
                        // new version restarts the 24-hour and calendar-day window.
                        val currentTime = System.currentTimeMillis()
                        try {
                            // This millisecond timestamp feeds the elapsed-time test in
                            // shouldCheckUpdate; a write failure is swallowed and the handler
                            // carries on.
                            MMKV.defaultMMKV().encode("last_check_update_time_show", currentTime)
                        } catch (e: Exception) {
                            e.toString()
                        }

                        val timeDmy = DateUtils.formatDateDmy(System.currentTimeMillis())
                        try {
                            // The day string is compared as text with today's formatDateDmy
                            // result, so it has to come from the same formatter.
                            MMKV.defaultMMKV().encode("last_check_update_time", timeDmy)
                        } catch (e: Exception) {
                            e.toString()
                        }

                        val hasNewVersion = response.hasNewVersion()
                        if (hasNewVersion) {
                            // A new version with no info object ends the handler here, after both
                            // timestamps have already been saved.
                            val resp = response.info ?: return@collect
                            // When showNotice is false, the else branch below cancels id 10000
                            // instead of showing anything.
                            if (resp.showNotice()) {
                                // The title goes into a Bundle so that the later getString call
                                // can fall back to the built-in title when resp.title is null.
                                val bundle = Bundle().apply {
                                    putString(BUNDLE_KEY_TITLE, resp.title)
                                }

                                // Full-force responses are serialized to JSON under
                                // key_force_update_version, and any other shown response deletes
                                // that key, so the key holds only the most recent full-force info.
                                // A response with showNotice false leaves the key unchanged.
                                if (resp.isFullForce()) {
                                    try {
                                        val spInstance = MMKV.defaultMMKV()
                                        val forceUpdateInfo =
                                            GsonProvider.getGson().toJson(resp)
                                        try {
                                            MMKV.defaultMMKV()
                                                .encode(
                                                    "key_force_update_version",
                                                    forceUpdateInfo
                                                )
                                        } catch (e: Exception) {
                                            e.toString()
                                        }
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                } else {
                                    try {
                                        MMKV.defaultMMKV()
                                            .removeValueForKey("key_force_update_version")
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                }

                                val application = NewsApplication.INSTANCE
                                // A null or empty pkg and a null or empty scn both become an empty
                                // string before they are passed to NotificationChecker.
                                val packageName = resp.pkg.let {
                                    if (it.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        resp.pkg
                                    }
                                }
                                val scene = resp.scn.let {
                                    if (it.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        resp.scn
                                    }
                                }
                                NotificationChecker.setTarget(packageName, scene)
                                NotificationChecker.check(application)

                                val manager =
                                    NewsApplication.INSTANCE.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                // With notifications disabled, nothing is built or posted and no
                                // show event is logged, although the force key and
                                // NotificationChecker calls above have already run.
                                val isOpened = manager.areNotificationsEnabled()
                                if (isOpened) {
                                    // Id 10000 matches the id cancelled in the else branch below
                                    // and in cancelNotification, so a new post replaces an earlier
                                    // update notification.
                                    val id = 10000
                                    val context =
                                        NewsApplication.INSTANCE
                                    val notificationManagerCompat =
                                        NotificationManagerCompat.from(context)
                                    // The tap action follows reminderType. REMIND_TYPE_WEB opens
                                    // directUrl with ACTION_VIEW, REMIND_TYPE_GP opens the market
                                    // intent for this app's own package, and any other value opens
                                    // MainActivity through createPushIntent. Any failure while
                                    // building yields null, which leaves the notification without
                                    // a content intent.
                                    val pendingIntent = if (resp.reminderType == REMIND_TYPE_WEB) {
                                        try {
                                            val uri = Uri.parse(resp.directUrl)
                                            val intent = Intent(Intent.ACTION_VIEW, uri)

                                            val requestCode = 30009
                                            // All three branches share request code 30009.
                                            // FLAG_IMMUTABLE is added on Android 12 and later,
                                            // where a mutability flag is required, and
                                            // FLAG_UPDATE_CURRENT refreshes the extras of a
                                            // matching existing PendingIntent.
                                            PendingIntent.getActivity(
                                                context,
                                                requestCode,
                                                intent,
                                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                                                    PendingIntent.FLAG_UPDATE_CURRENT
                                            )
                                        } catch (t: Throwable) {
                                            t.printStackTrace()
                                            null
                                        }
                                    } else if (resp.reminderType == REMIND_TYPE_GP) {
                                        try {
                                            val intent =
                                                StoreNavigator.getMarketIntent(
                                                    context,
                                                    context.packageName
                                                )
                                            val requestCode = 30009
                                            PendingIntent.getActivity(
                                                context,
                                                requestCode,
                                                StoreNavigator.getMarketIntent(
                                                    context,
                                                    context.packageName
                                                ),
                                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                                                    PendingIntent.FLAG_UPDATE_CURRENT
                                            )
                                        } catch (t: Throwable) {
                                            t.printStackTrace()
                                            null
                                        }
                                    } else {
                                        try {
                                            val intent =
                                                MainActivity.createPushIntent(id, 1, null)
                                            val requestCode = 30009
                                            PendingIntent.getActivity(
                                                context,
                                                requestCode,
                                                intent,
                                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or
                                                    PendingIntent.FLAG_UPDATE_CURRENT
                                            )
                                        } catch (t: Throwable) {
                                            t.printStackTrace()
                                            null
                                        }
                                    }
                                    // getString with a default returns the built-in update title
                                    // when the stored title is null or absent; an empty title
                                    // stays empty.
                                    var title = bundle.getString(
                                        BUNDLE_KEY_TITLE,
                                        context.getString(R.string.App_Dialog_Update_Title)
                                    )

                                    val contentView = RemoteViews(
                                        context.packageName,
                                        R.layout.layout_update_notification
                                    )
                                    contentView.setTextViewText(R.id.tv_content, title)

                                    // On Android 12 and later a second layout is used for both the
                                    // heads-up and the collapsed view; older versions use only the
                                    // first layout and get no custom heads-up view.
                                    val contentView12 = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                        RemoteViews(
                                            context.packageName,
                                            R.layout.layout_update_notification_12
                                        ).apply {
                                            setTextViewText(R.id.tv_content, title)
                                        }
                                    } else {
                                        null
                                    }

                                    // The theme text colour is applied to every layout that
                                    // exists, but only when ThemeUtils asks for a custom colour.
                                    if (ThemeUtils.useCustomTextColor()) {
                                        contentView.setTextColor(
                                            R.id.tv_content,
                                            ThemeUtils.getColors(context).textColor
                                        )

                                        if (contentView12 != null) {
                                            contentView12.setTextColor(
                                                R.id.tv_content,
                                                ThemeUtils.getColors(context).textColor
                                            )
                                        }
                                    }

                                    val user = UserCenter.getUser()
                                    // The channel's mute setting follows the current user and
                                    // defaults to not muted when getUser returns null.
                                    ChannelIdHelper.createChannel(
                                        context, "update_push",
                                        "Update Push",
                                        NotificationManagerCompat.IMPORTANCE_HIGH,
                                        user?.isMute ?: false
                                    )
                                    val builder = NotificationCompat.Builder(context, "update_push")
                                    builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                                    builder.setSmallIcon(R.drawable.ic_notice)
                                    builder.color = context.getColor(R.color.c5)
                                    val isSupported = ChannelIdHelper.shouldSilence()
                                    if (isSupported) {
                                        builder.setSilent(true)
                                    }
                                    // notForce decides how sticky the notification is. A forced
                                    // update is ongoing and stays after a tap, while a non-forced
                                    // one can be swiped away and is removed by a tap.
                                    builder.setOngoing(!resp.notForce())

                                    builder.setAutoCancel(resp.notForce())

                                    // A unique group key keeps each push from being bundled with others
                                    builder.setGroup(
                                        "push_" + System.currentTimeMillis()
                                    )

                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && contentView12 != null) {
                                        builder.setCustomHeadsUpContentView(contentView12)
                                        builder.setCustomContentView(contentView12)
                                    } else {
                                        builder.setCustomContentView(contentView)
                                    }

                                    builder.setContentIntent(pendingIntent)
                                    // The notification is built before the badge code because one
                                    // brand branch passes it to BadgeHelper.
                                    val notification = builder.build()

                                    // The badge call is chosen by the lowercase Build.BRAND, and
                                    // every branch uses a count of 1. Any exception in this block
                                    // is swallowed, so the notification is still posted.
                                    try {
                                        val brand =
                                            Build.BRAND.lowercase(Locale.getDefault())
                                        val count = 1
                                        val isHuawei = brand == "huawei"
                                        if (isHuawei) {
                                            BadgeHelper.setHuaweiBadge(context)
                                        }
                                        val isHonor = brand == "honor"
                                        if (isHonor) {
                                            BadgeHelper.setHuaweiBadge(context)
                                        }
                                        val isVivo = brand == "vivo"
                                        if (isVivo) {
                                            BadgeHelper.setLauncherNotificationBadge(context)
                                        }
                                        // Two brand branches call the same badge content provider
                                        // method. One passes the count both as the arg string and
                                        // in the extras; the other passes it only in the extras,
                                        // together with an empty shortcut id list.
                                        val isOppo = brand == "oppo"
                                        if (isOppo) {
                                            try {
                                                val extra = Bundle()
                                                extra.putInt("app_badge_count", count)
                                                context.contentResolver.call(
                                                    Uri.parse("content://com.android.badge/badge"),
                                                    "setAppBadgeCount", count.toString(), extra
                                                )
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        val isLenovo = brand == "lenovo"
                                        if (isLenovo) {
                                            try {
                                                val extra = Bundle()
                                                extra.putStringArrayList(
                                                    "app_shortcut_custom_id",
                                                    ArrayList()
                                                )
                                                extra.putInt("app_badge_count", count)
                                                val uri = Uri.parse("content://com.android.badge/badge")
                                                context.contentResolver.call(uri, "setAppBadgeCount", null, extra)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        val isSamsung = brand == "samsung"
                                        if (isSamsung) {
                                            BadgeHelper.setBadgeCountBroadcast(context)
                                        }
                                        val isSony = brand == "sony"
                                        if (isSony) {
                                            BadgeHelper.setSonyBadge(context)
                                        }
                                        val isXiaomi = brand == "xiaomi"
                                        if (isXiaomi) {
                                            BadgeHelper.setMiuiBadge(context, notification)
                                        }
                                        val isHtc = brand == "htc"
                                        if (isHtc) {
                                            BadgeHelper.setHtcBadge(context)
                                        }
                                        val isZte = brand == "zte"
                                        if (isZte) {
                                            val componentName =
                                                BadgeHelper.getLauncherActivityName(context)
                                            // The launcher call is skipped when no launcher
                                            // activity name is found.
                                            val isNotEmpty = !TextUtils.isEmpty(componentName)
                                            if (isNotEmpty) {
                                                val bundle = Bundle()
                                                bundle.putInt("app_badge_count", count)
                                                bundle.putString(
                                                    "app_badge_component_name",
                                                    componentName
                                                )
                                                context.contentResolver.call(
                                                    Uri.parse("content://com.android.launcher3.cornermark.unreadbadge"),
                                                    "setAppUnreadCount",
                                                    null,
                                                    bundle
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Do nothing
                                    }

                                    // For forced updates the ongoing flag is set again on the
                                    // built notification, which matches the setOngoing call above.
                                    if (!resp.notForce()) {
                                        notification.flags =
                                            notification.flags or Notification.FLAG_ONGOING_EVENT
                                    }
                                    // Posting under id 10000 replaces any update notification that
                                    // is already showing.
                                    notificationManagerCompat.notify(
                                        id,
                                        notification
                                    )

                                    // Both show events are recorded only after notify, and only on
                                    // the path where notifications are enabled.
                                    Analytics.logBehaviorEvents("Sum_Push_Show")
                                    CoreBusinessEvent.onShowEvent(
                                        "Update_Local"
                                    )
                                }
                            } else {
                                response.info.version
                                // No notice is wanted, so a previously shown update notification
                                // is removed; errors are only printed.
                                try {
                                    val notificationManagerCompat = NotificationManagerCompat.from(
                                        NewsApplication.INSTANCE
                                    )
                                    val id = 10000
                                    notificationManagerCompat.cancel(id)
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }
                            }
                        } else {
                            // Without a new version, the helper cancels the same id 10000.
                            UpdateNotificationHelper.cancelNotification()
                        }
                    }
                }
            )
    }
}
