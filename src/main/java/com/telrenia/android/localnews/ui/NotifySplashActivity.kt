/*
 * Acts as a short-lived entry screen for notification taps: it picks the next screen, forwards the
 * tap's data to it, records click analytics and then closes itself. Both onCreate and onNewIntent
 * go through one routing path, which reads a PushClickParameter from the extras, copies its fields
 * into flat extras, dispatches analytics and notification cancels by its from value, and starts
 * the target with those extras and the incoming action. Shared state it writes includes the
 * companion tap timestamp, AppConfig2.PENDING_PUSH, PENDING_PUSH_IDX and an MMKV key.
 */
package com.telrenia.android.localnews.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.network.event.CoustomNewsPushEvent
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.telrenia.android.localnews.network.event.NewsletterEvent
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import app.network.api.UserCenter
import app.util.Analytics
import app.util.AppDispatchers.ioScope as appScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.notifySplashUpload
import app.notice.PushNotifier

class NotifySplashActivity : AppCompatActivity() {
    private val logTag = "NotifySplashLog"

    companion object {
        /**
         * Lives in the companion, so every instance in the process shares it and a tap that
         * reopens the activity is checked against the previous instance's tap.
         */
        private var lastClickTime: Long = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Sends the launch intent through the same routing as later intents, so a cold start from
        // a notification is handled like a tap on a running activity.
        onNewIntent(intent)
    }

    override fun onNewIntent(mIntent: Intent) {
        super.onNewIntent(mIntent)

        // Ignore repeated taps within one second
        System.currentTimeMillis()
        if (System.currentTimeMillis() - lastClickTime < 1 * 1000) {
            // A skipped tap also moves the timestamp, so steady tapping keeps extending the
            // window: taps at 0 ms, 800 ms and 1500 ms let only the first through, because 1500 is
            // just 700 ms after 800.
            lastClickTime = System.currentTimeMillis()
            return
        }
        lastClickTime = System.currentTimeMillis()

        var firstInteractBooted = false
        try {
            // If MMKV fails, the flag stays false and the user goes to SplashActivity.
            firstInteractBooted = MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
        } catch (e: Exception) {
            e.toString()
        }

        // MainActivity is chosen only when the flag is true and NewsApplication.isFirstRun is
        // true; every other combination opens SplashActivity.
        val targetCls = if (firstInteractBooted) {
            if (NewsApplication.isFirstRun) MainActivity::class.java else SplashActivity::class.java
        } else {
            SplashActivity::class.java
        }

        targetCls.toString()
        val targetIntent = Intent(this, targetCls)

        // The bundle is filled here and then copied into targetIntent at the end of this block, so
        // the target sees both the original extras and the flat keys added below.
        mIntent?.extras?.let { extras ->
            val pushClickParameter = try {
                // The typed getParcelable overload exists only from Android 13; on older platforms
                // the call throws NoSuchMethodError and the deprecated untyped lookup is used
                // instead.
                extras.getParcelable(
                    "intent_param_click",
                    PushClickParameter::class.java
                )
            } catch (e: NoSuchMethodError) {
                @Suppress("DEPRECATION")
                extras.getParcelable<PushClickParameter>("intent_param_click")
            }
            // Without a PushClickParameter, no analytics, cancels or MMKV write happen, but the
            // extras are still forwarded and the target still starts.
            pushClickParameter?.let {
                val noticeType = pushClickParameter.noticeType
                val pushFrom = pushClickParameter.from
                // Copy the push parameters into the extras passed on to the target activity
                extras.putInt("intent_param_from", pushClickParameter.from)
                extras.putInt("intent_key_push_action", pushClickParameter.action)
                extras.putInt("intent_key_notice_id", pushClickParameter.noticeId)
                extras.putInt("intent_param_news_obj_type", pushClickParameter.objType)
                extras.putInt("intent_param_res_id", pushClickParameter.resId)
                extras.putLong("intent_param_news", pushClickParameter.autoId)
                extras.putString("intent_key_push_id", pushClickParameter.pushId)
                extras.putString("intent_key_notice_type", noticeType)
                extras.putString("jump_page", pushClickParameter.jumpPape)
                extras.putLong("intent_param_news_id", pushClickParameter.newsId)
                extras.putBoolean(
                    "intent_param_from_fcm_push",
                    pushClickParameter.fromFcm
                )

                // The pending news id is kept globally as well as in the extras.
                AppConfig2.PENDING_PUSH = pushClickParameter.newsId
                pushFrom.toString()
                pushClickParameter.pushId.toString()
                pushClickParameter.action.toString()
                pushClickParameter.jumpPape.toString()
                pushClickParameter.noticeType.toString()
                pushClickParameter.noticeId.toString()
                pushClickParameter.newsId.toString()
                pushClickParameter.resId.toString()
                pushClickParameter.eventFun.toString()
                AppConfig2.PENDING_PUSH.toString()

                // Cancel the clicked notification, except notice 10002
                if (pushClickParameter.noticeId != 10002)
                    PushNotifier.cancelNotice(pushClickParameter.noticeId)

                pushFrom.toString()
                pushClickParameter.pushId.toString()
                pushClickParameter.eventFun.toString()
                pushClickParameter.action.toString()
                pushClickParameter.noticeType.toString()

                // Event parameter derived from the push action
                val eventPar = when (pushClickParameter.action) {
                    0 -> "news"
                    1, 2 -> "comment"
                    3 -> "like"
                    4 -> "bookmark"
                    5 -> "share"
                    6 -> "not_interested"
                    else -> "replace"
                }
                // The global index holds the push's from value, not its list position.
                AppConfig2.PENDING_PUSH_IDX = pushClickParameter.from
                val functionCore = pushClickParameter.eventFun
                val from = pushClickParameter.from
                val pushId = pushClickParameter.pushId
                val newsId = pushClickParameter.newsId
                val resId = pushClickParameter.resId
                val fcm = pushClickParameter.fromFcm

                // Notice types 15, 16 and 17 log a media click no matter which from branch runs
                // next.
                noticeType?.let {
                    when (noticeType) {
                        "15", "16", "17" -> {
                            MediaNewsEvent.onMediaNewsCLickEvent(
                                MediaNewsEvent.ACTION_CLICK,
                                pushClickParameter
                            )
                        }
                    }
                }

                // From 11 is left out here because its branch logs its own FCM click, under
                // another event name and with a user-suffixed id.
                if (fcm && from != 11) {
                    Analytics.logSubEvent("Sum_FCMPush_Click", "PushID", pushId)
                }

                // From values not listed here, such as 8, log nothing and cancel nothing, yet the
                // MMKV write and forwarding below still happen.
                when (from) {
                    9 -> {
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore)
                    }

                    17 -> {
                        Analytics.logSubBehavior("Notification_Bar_Click", "Function", "Weather")
                    }

                    24 -> {
                        // Besides the clicked notice, this branch also cancels notice 10008.
                        PushNotifier.cancelNotice(10008)
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType)
                    }

                    27 -> {
                        // For from 27, the click is counted only when eventFun is non-empty;
                        // otherwise this branch does nothing.
                        if (!functionCore.isNullOrEmpty()) {
                            Analytics.logEvent("Sum_Push_Click")
                            CoreBusinessEvent.onClickEvent(functionCore, noticeType)
                        }
                    }

                    100016 -> {
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore)
                    }

                    11 -> {
                        // Reads the activity's own intent, not the new one
                        val intent: Intent = this.intent
                        val pushType = intent.getStringExtra("push_type")

                        if (!pushType.isNullOrEmpty()) {
                            // The id sent is push_id, an underscore and the user id, with empty
                            // text for either missing value, so a push "abc" with no signed-in
                            // user gives "abc_".
                            Analytics.logEventWithParams(
                                "Sum_FcmPush_Click",
                                "PushID",
                                (intent.getStringExtra("push_id")
                                    ?: "") + "_" + (UserCenter.getUser()?.id ?: ""),
                                "push_type",
                                pushType
                            )
                        }

                        // Comment and post notifications report which card was opened
                        if (intent.getStringExtra("jump_page") == "4") {
                            val type = intent.getStringExtra("type")
                            var eventFrom = ""
                            // Only types "1" to "5" map to a label; any other type leaves
                            // eventFrom empty and nothing is logged.
                            when (type) {
                                "1" -> eventFrom = "ReplyComment"
                                "2" -> eventFrom = "ReferComment"
                                "3" -> eventFrom = "LikeComment"
                                "4" -> eventFrom = "CommentPostContent"
                                "5" -> eventFrom = "LikePostContent"
                            }
                            if (eventFrom.isNotEmpty()) {
                                Analytics.logSubEvent("Sum_CommentClick_Show", "From", eventFrom)
                            }
                        }
                    }

                    12 -> {
                        // The newsletter source is FROM_PUSH for FCM pushes and FROM_PUSH_LOCAL
                        // for local ones.
                        NewsletterEvent.onClickEvent(
                            newsId, resId, if (fcm) NewsletterEvent.FROM_PUSH else NewsletterEvent.FROM_PUSH_LOCAL
                        )
                        // From 12 always sends the custom-news click, while from 14 sends it only
                        // when eventFun equals "News_coustom".
                        CoustomNewsPushEvent.onPushEvent(CoustomNewsPushEvent.TYPE_CLICK, newsId.toString())
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType, eventPar)
                    }

                    14 -> {
                        NewsletterEvent.onClickEvent(
                            newsId, resId, if (fcm) NewsletterEvent.FROM_PUSH else NewsletterEvent.FROM_PUSH_LOCAL
                        )
                        if (functionCore == "News_coustom")
                            CoustomNewsPushEvent.onPushEvent(CoustomNewsPushEvent.TYPE_CLICK, newsId.toString())
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType, eventPar)
                    }

                    15 -> {
                        // From 15 always reports FROM_PUSH_LOCAL_RETAIN, whatever the fcm flag
                        // says.
                        NewsletterEvent.onClickEvent(
                            newsId, resId, NewsletterEvent.FROM_PUSH_LOCAL_RETAIN
                        )
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType, eventPar)
                    }

                    20 -> {
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType, eventPar)
                        // The upload runs on the app-wide IO scope, so it is not cancelled when
                        // this activity finishes half a second later.
                        appScope.launch {
                            notifySplashUpload(
                                newsId,
                                fcm,
                                resId
                            )
                        }
                    }

                    21 -> {
                        // Besides the clicked notice, from 21 also cancels notice 10007, as from 7
                        // does below.
                        PushNotifier.cancelNotice(10007)
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType)
                    }

                    30, 31 -> {
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType)
                    }

                    1 -> {
                        Analytics.logEvent("Sum_Push_Click")
                        // From 1 reports the fixed function "Update_Local" in place of the push's
                        // eventFun.
                        CoreBusinessEvent.onClickEvent("Update_Local")
                    }

                    2 -> {
                        // A resident notification reports FROM_RESIDENT_PUSH and a
                        // notification-bar behavior, not the "Sum_Push_Click" event.
                        NewsletterEvent.onClickEvent(
                            newsId, resId,
                            NewsletterEvent.FROM_RESIDENT_PUSH
                        )
                        Analytics.logSubBehavior("Notification_Bar_Click", "Function", "NEWS")
                    }

                    3, 4 -> {
                        NewsletterEvent.onClickEvent(
                            newsId, resId, if (fcm) NewsletterEvent.FROM_PUSH else NewsletterEvent.FROM_PUSH_LOCAL
                        )
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType, eventPar)
                    }

                    5 -> {
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType)
                    }

                    6 -> {
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore)
                    }

                    7 -> {
                        PushNotifier.cancelNotice(10007)
                        Analytics.logEvent("Sum_Push_Click")
                        CoreBusinessEvent.onClickEvent(functionCore, noticeType)
                    }
                }

                try {
                    // Runs after every parsed push, whichever branch ran; a failed write is
                    // ignored and routing goes on.
                    MMKV.defaultMMKV().encode(
                        "intent_key_ac_push_id",
                        -2
                    )
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
            }
            // putExtras merges the bundle into the new intent, including any keys the push did not
            // set.
            targetIntent.putExtras(extras)
            AppConfig2.PENDING_PUSH.toString()
        }

        // Pass the action on so other notifications can route as well
        mIntent?.action?.let {
            targetIntent.action = it
        }

        // The next screen starts before this one closes, so the user does not land back on
        // whatever was behind this activity.
        startActivity(targetIntent)

        // Close this trampoline activity after a short delay
        CoroutineScope(Dispatchers.IO).launch {
            // The wait runs off the main thread; finish is then called on Main, as activity
            // methods must be. A tap skipped by the one-second check returns before this point and
            // schedules no finish.
            delay(500)
            withContext(Dispatchers.Main) {
                logTag.toString()
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
