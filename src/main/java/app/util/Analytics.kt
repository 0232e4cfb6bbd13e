/*
 * Holds the app's event reporting and deep-link handling. Most event calls build a "key=value"
 * sub_behavior_id string and send it both to AppAnalytics and to Firebase through
 * logFirebaseEvent. Deep links come in through handleGgDeepLink or handleDeepLinkUri. These record
 * the target page in the in-memory pending flags and also in MMKV keys. handleDeepLinkPush later
 * reads those MMKV keys to post a notification or start a fetch job. One-time reports (the GG deep
 * link, location and notification activation) are guarded by stored booleans that are cleared
 * after the first send. Every MMKV access is wrapped in try/catch, so a storage failure falls back
 * to a default instead of throwing.
 */
package app.util

import app.storage.PrefStore
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.analytics.AppAnalytics
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import kotlinx.coroutines.CoroutineScope
import app.notice.PushNotifier as NewsImageLoader
import app.network.api.UserCenter
import json.GsonProvider
import preload.PreloadManager
import app.push.hotcomment.DeepLinkNotificationBuilder
import app.push.hotcomment.FetchWeatherNewsJob
import app.push.hotcomment.pushDeepLinkCrimeMapCoroutine
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.core.push.task.PushNotifier
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.AppDeepLinkEvent
import com.telrenia.android.localnews.network.event.DeepLinkEvent
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Analytics {
    @JvmField var pendingTime: Long? = null
    @JvmField var pendingTimeBackup: Long? = null
    @JvmField var campaignReported = AtomicBoolean(false)
    @JvmField var initialized = false
    @JvmField var started = false
    /**
     * topPending, weatherPending and crimeMapPending are set by handleDeepLinkUri when a link
     * targets that page, and cleared by handleDeepLinkPush in its matching branch. The MMKV keys
     * written alongside them persist in storage, while these fields live only for the process.
     */
    @JvmField var topPending = false
    @JvmField var weatherPending = false
    @JvmField var crimeMapPending = false
    /**
     * Set by handleGgDeepLink on every call, whether or not the link was reported or its page
     * recognised.
     */
    @JvmField var deepLinkHandled = false
    // source of the deep link whose dialog is pending; the deep-link popup clears it once shown
    @JvmField var lastSource: String? = null
    /** Set at start from "first_interact_booted"; while false, AppAnalytics counts as initialized. */
    @JvmField var isFirstOpen = false
    /** The news a deep link pointed at, once the server named it (DeepLinkQueryCoroutine). */
    @JvmField var newsId: Long? = null

    /** Callers that hold the object as an instance (Analytics.instance.logEvent). */
    @JvmStatic val instance: Analytics get() = this

    @JvmStatic
    fun getCampaignData(): String {
        // Returns "" when the key was never written or MMKV throws. trackCampaign writes it as
        // "id: <id>, name: <name>".
        return try { MMKV.defaultMMKV().decodeString("af_campaign_data") ?: "" } catch (e: Exception) {""}
    }

    /**
     * handleGgDeepLink calls this with 3. A failed store is swallowed, so the UserTypeUpdater
     * preload still runs.
     */
    @JvmStatic
    fun saveUserType(t: Int) {
        try { MMKV.defaultMMKV().encode("key_from_e_user_type", t) } catch (e: Exception) {}
        PreloadManager.preload(
            NewsApplication.INSTANCE.applicationContext,
            UserTypeUpdater(t, false)
        )
    }

    fun isPremiumUser(): Boolean {
        // A missing user counts as type 1, so only types other than 1 and 2 are premium. For
        // example, type 3 gives true and no user gives false.
        val userType = UserCenter.getUser()?.userType ?: 1
        return !(userType == 1 || userType == 2)
    }

    fun handleDeepLinkPush() {
        val nm = NewsApplication.INSTANCE.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Returns early when notifications are disabled, or once "deep_link_push" has been set.
        // Only the news branch sets that key, so the flag branches can run on each call.
        if (!nm.areNotificationsEnabled()) return
        val pushed = try { MMKV.defaultMMKV().decodeBool("deep_link_push", false) } catch (e: Exception) { false }
        if (pushed) return

        // An empty string makes Gson return null, and malformed JSON throws and maps to null. Both
        // cases fall through to the flag checks, which are tried in the order weather, crime map,
        // top.
        val news: News? = try {
            val json = try { MMKV.defaultMMKV().decodeString("deep_link_news") ?: "" } catch (e: Exception) { "" }
            GsonProvider.getGson().fromJson(json, News::class.java)
        } catch (e: Exception) {
            null
        }
        if (news != null) {
            // The key is written before the image load, so a later call will not repost even when
            // the news has no cover and nothing is loaded.
            try { MMKV.defaultMMKV().encode("deep_link_push", true) } catch (ignored: Exception) {}
            if (news.hasCover()) {
                NewsImageLoader.loadNewsBitmap(
                    news,
                    344f,
                    180f,
                    DeepLinkNotificationBuilder(news)
                )
            }
        } else if (try { MMKV.defaultMMKV().decodeBool("deep_link_weather", false) } catch (e: Exception) { false }) {
            // Only the in-memory flag is cleared here; the MMKV key keeps the value
            // handleDeepLinkUri wrote.
            weatherPending = false
            // The job runs on ioScope, so this method returns without waiting for it.
            AppDispatchers.ioScope.launch { FetchWeatherNewsJob(PushNotifier.instance).run() }
        } else if (try { MMKV.defaultMMKV().decodeBool("deep_link_crime_map", false) } catch (e: Exception) { false }) {
            crimeMapPending = false
            AppDispatchers.ioScope.launch { pushDeepLinkCrimeMapCoroutine(PushNotifier.instance) }
        } else if (try { MMKV.defaultMMKV().decodeBool("deep_link_top", false) } catch (e: Exception) { false }) {
            topPending = false
        }
    }

    fun logFirebaseEvent(eventName: String?, params: Bundle?) {
        val app = NewsApplication.INSTANCE
        // Null or empty names are dropped. The Firebase instance is fetched with the application
        // as its context.
        if (TextUtils.isEmpty(eventName)) return
        eventName?.let {
            FirebaseAnalytics.getInstance(app).logEvent(it, params)
        }
    }

    /**
     * Handles a deferred ("GG") link. The AppAnalytics events and user type 3 are sent only once
     * per install, guarded by "report_gg_deep_link". Page handling runs on every call. When
     * handleDeepLinkUri does not recognise the page, the URL goes to EventLogAction through
     * PreloadManager.
     */
    fun handleGgDeepLink(url: String?) {
        if (TextUtils.isEmpty(url) || url == null) return
        var reported = false
        try { reported = MMKV.defaultMMKV().decodeBool("report_gg_deep_link", false) } catch (ignored: Exception) {}
        if (!reported) {
            val analytics = AppAnalytics.getInstance()
            analytics.enqueue(AppDeepLinkEvent(url))
            analytics.enqueue(DeepLinkEvent("GG", url))
            saveUserType(3)
            try { MMKV.defaultMMKV().encode("report_gg_deep_link", true) } catch (ignored: Exception) {}
        }
        deepLinkHandled = true
        if (!handleDeepLinkUri(url, true)) {
            PreloadManager.preload(NewsApplication.INSTANCE, EventLogAction(url))
        }
    }

    /**
     * Any empty argument drops the event. For example, ("Open", "From", "Push") sends
     * sub_behavior_id "From=Push" through AppAnalytics.track and to Firebase.
     */
    fun logSubBehavior(eventName: String, paramKey: String, paramValue: String) {
        if (eventName.isEmpty() || paramKey.isEmpty() || paramValue.isEmpty()) return
        val params = JsonObject()
        val combined = "$paramKey=$paramValue"
        params.addProperty("sub_behavior_id", combined)

        AppAnalytics.getInstance().track(eventName, params)
        val bundle = Bundle()
        bundle.putString("sub_behavior_id", combined)
        logFirebaseEvent(eventName, bundle)
    }

    /** The launch's source (FB_Share, Email, or "" when unknown) as the open's sub behaviour; "" is still sent. */
    fun logSubBehavior(from: String) = logBehaviorEvents("Sub_Behavior", "From", from)

    /** A launch with no deep-link source (the splash's own start). */
    fun logSubBehaviorDefault() = logSubBehavior("Default")

    /**
     * Reads params as key, value pairs; a trailing unpaired key is ignored. A pair with an empty
     * key is skipped, but an empty value is kept. For example, ("A","1","","2","B") yields "A=1".
     * No params at all sends the event with null params, but params that give no usable pair (such
     * as just "X") send nothing.
     */
    fun logBehaviorEvents(eventName: String, vararg params: String) {
        // 思路：把传入的 k-v 参数拼装成 sub_behavior_id 列表
        if (eventName.isEmpty()) return
        if (params.isEmpty()) {
            AppAnalytics.getInstance().track(eventName, null)
            logFirebaseEvent(eventName, null)
        } else {
            var subId = ""
            var hasAny = false
            for (i in params.indices) {
                if (i % 2 == 0 && params.size > i + 1) {
                    val key = params[i]
                    val value = params[i + 1]
                    if (!TextUtils.isEmpty(key)) {
                        subId += "$key=$value,"
                        hasAny = true
                    }
                }
            }
            if (hasAny) {
                // Each pair appends a trailing comma, so the last one is cut off: "A=1,B=2,"
                // becomes "A=1,B=2".
                if (subId.endsWith(",")) {
                    subId = subId.substring(0, subId.length - 1)
                }
                val json = JsonObject()
                val bundle = Bundle()
                json.addProperty("sub_behavior_id", subId)
                bundle.putString("sub_behavior_id", subId)

                AppAnalytics.getInstance().track(eventName, json)
                logFirebaseEvent(eventName, bundle)
            }
        }
    }

    /**
     * The event with its key/value pairs, as logBehaviorEvents sends it; the other names the
     * screens call (trackEvent, track, logEventWithParam(s), …) are this same call.
     */
    @JvmStatic
    fun logEvent(eventName: String, vararg params: String) = logBehaviorEvents(eventName, *params)

    fun trackEvent(eventName: String, vararg params: String) = logEvent(eventName, *params)

    fun track(eventName: String, vararg params: String) = logEvent(eventName, *params)

    fun logEventWithParam(eventName: String, vararg params: String) = logEvent(eventName, *params)

    fun logEventWithParams(eventName: String, vararg params: String) = logEvent(eventName, *params)

    fun logEventParam(eventName: String, vararg params: String) = logEvent(eventName, *params)

    fun logSimpleEvent(eventName: String) = logEvent(eventName)

    fun onEvent(eventName: String, vararg params: String) = logEvent(eventName, *params)

    fun onEventWithParams(eventName: String, vararg params: String) = logEvent(eventName, *params)

    fun trackPushEvent(eventName: String) = logEvent(eventName)

    fun report(eventName: String, vararg params: String) = logEvent(eventName, *params)

    /** Sends the events AppAnalytics still holds, e.g. before the app leaves for a system screen. */
    fun flush() = AppAnalytics.getInstance().flush()

    fun logEvent2(eventName: String?) {
        // 思路：只记录事件本身
        if (TextUtils.isEmpty(eventName)) return
        // Unlike logBehaviorEvents, this goes through AppAnalytics.trackEvent rather than track.
        AppAnalytics.getInstance().trackEvent(eventName, null)
        logFirebaseEvent(eventName, null)
    }

    fun logSubEvent(eventName: String?, paramKey: String?, paramValue: String?) {
        // 思路：记录单个参数事件，并拼成 sub_behavior_id
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(paramKey) || TextUtils.isEmpty(paramValue)) return
        val json = JsonObject()
        val subId = "$paramKey=$paramValue"
        json.addProperty("sub_behavior_id", subId)

        AppAnalytics.getInstance().trackEvent(eventName, json)
        val bundle = Bundle()
        bundle.putString("sub_behavior_id", subId)
        logFirebaseEvent(eventName, bundle)
    }

    fun logEventWithArgs(eventName: String?, vararg params: String) {
        // 思路：与 logBehaviorEvents 相似，但无参数时不上报
        if (TextUtils.isEmpty(eventName)) return
        // Pairs are parsed exactly as in logBehaviorEvents, so ("A","1","B") gives "A=1". The
        // result is sent through trackEvent.
        var subId = ""
        var has = false
        for (i in params.indices) {
            if (i % 2 == 0 && params.size > i + 1) {
                val key = params[i]
                val value = params[i + 1]
                if (!TextUtils.isEmpty(key)) {
                    subId += "$key=$value,"
                    has = true
                }
            }
        }
        if (has) {
            if (subId.endsWith(",")) {
                subId = subId.substring(0, subId.length - 1)
            }
            val json = JsonObject()
            val bundle = Bundle()
            json.addProperty("sub_behavior_id", subId)
            bundle.putString("sub_behavior_id", subId)

            AppAnalytics.getInstance().trackEvent(eventName, json)
            logFirebaseEvent(eventName, bundle)
        }
    }

    /**
     * Returns true only when the "page" query value is top, weather or crimeMap. In that case it
     * reports the link, records the pending page in memory and in MMKV, and, while
     * AppConfig2.FOREGROUND is false, runs handleDeepLinkPush at once. A parse failure is logged
     * and returns false.
     */
    fun handleDeepLinkUri(url: String, deferred: Boolean): Boolean {
        var page: String? = null
        try {
            val uri = Uri.parse(url)
            // Surrounding spaces and literal "%20" sequences are removed, so a page value of " top
            // " still matches.
            page = uri.getQueryParameter("page")?.trim()?.replace("%20", "")
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            ThrowableLogHelper.exception(throwable)
        }

        if (page == null || (page != "top" && page != "weather" && page != "crimeMap")) {
            return false
        }

        // deferred links are reported as "GG" and direct ones as "FB".
        val source = if (deferred) "GG" else "FB"
        // The report is fire-and-forget on a new IO scope, with failures routed to
        // AppDispatchers.errorHandler. It is launched before the pending flags are written.
        CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler)
            .launch { DeepLinkReporter(url, source).report() }

        when (page) {
            "top" -> {
                topPending = true
                try { MMKV.defaultMMKV().encode("deep_link_top", true) } catch (ignored: Exception) {}
            }
            "weather" -> {
                weatherPending = true
                try { MMKV.defaultMMKV().encode("deep_link_weather", true) } catch (ignored: Exception) {}
            }
            "crimeMap" -> {
                crimeMapPending = true
                try { MMKV.defaultMMKV().encode("deep_link_crime_map", true) } catch (ignored: Exception) {}
            }
        }

        // 直接触发inApp推送
        if (!AppConfig2.FOREGROUND) {
            handleDeepLinkPush()
        }

        return true
    }

    fun saveDeepLinkEvent(event: LoadDeepLink) {
        // With no EventViewModel held, the post is skipped silently.
        val vm: EventViewModel? = AppViewModelHolder.eventViewModel
        vm?.post(true, LoadDeepLink::class.java.name, event)
        // When not in the foreground, the event is also stored as JSON under "deeplink_event_key".
        // Serialisation or storage failures are swallowed.
        if (!AppConfig2.FOREGROUND) {
            try {
                MMKV.defaultMMKV()
                val eventJson = GsonProvider.getGson().toJson(event)
                try {
                    MMKV.defaultMMKV().encode("deeplink_event_key", eventJson)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    fun queryDeepLinkByParameter(error: Int, url: String?, parameter: String?) {
        // Once error reaches 4, no query is made; a failed LoadDeepLink with the URL (or "") is
        // saved instead. For example, 3 still launches DeepLinkQueryCoroutine, and 4 gives up.
        if (error >= 4) {
            saveDeepLinkEvent(LoadDeepLink(false, url ?: "", null))
            return
        }

        CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler)
            .launch { DeepLinkQueryCoroutine(url, parameter, error) }
    }

    fun trackCampaign(campaignName: String, campaignId: String, adChannel: String) {
        val data = "id: $campaignId, name: $campaignName"
        // Each call overwrites the summary that getCampaignData returns.
        try { MMKV.defaultMMKV().encode("af_campaign_data", data) } catch (e: Exception) {e.toString()}

        val params = hashMapOf(
            "campaign_id" to campaignId,
            "campaign" to campaignName
        )
        params["ad_channel"] = adChannel
        // The channel is always "ggps", whatever adChannel is.
        params["channel"] = "ggps"

        CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler)
            .launch { SaveAfCampaignCoroutine(params) }
    }

    fun logAppsFlyerEvent(eventName: String?) {
        val activity = NewsApplication.INSTANCE.applicationContext
        val params = HashMap<String, Any>()
        // Sent with an empty parameter map; a null name is passed through unchanged.
        AppsFlyerLib.getInstance()
            .logEvent(activity, eventName, params)
    }

    fun reportLocationUpEvent() {
        // The default of true makes the first call report. A failed read yields false, so nothing
        // is sent.
        val shouldReport = try { MMKV.defaultMMKV().decodeBool("location_up_event", true) } catch (e: Exception) { false }
        if (shouldReport) {
            logAppsFlyerEvent("user_DW_active")
            logEvent2("user_DW_active")
            try { MMKV.defaultMMKV().encode("location_up_event", false) } catch (e: Exception) {e.toString()}
        }
    }

    fun reportShowTimes(showTime: Long, startTime: Long, from: String) {
        // Whole seconds from showTime to startTime, rounded up. For example, 1000 to 3500 ms is
        // 2.5 s, which becomes 3 and is sent as "3". A 12000 ms gap gives 12, sent as "MoreThan
        // 10".
        val times = ceil((startTime - showTime) / 1000.0).toInt()
        val s = if (times >= 10) "MoreThan 10" else times.toString()
        // The event name carries the caller's origin, such as "Splash_Show_Times".
        logSubEvent("${from}_Show_Times", "Times", s)
    }

    fun reportNotificationDefUpEvent() {
        val shouldReport = try { MMKV.defaultMMKV().decodeBool("notification_def_up_event", true) } catch (e: Exception) { false }
        if (shouldReport) {
            logAppsFlyerEvent("user_TS_active_0")
            logEvent2("user_TS_active_0")
            try { MMKV.defaultMMKV().encode("notification_def_up_event", false) } catch (e: Exception) {e.toString()}
        }
    }

    /**
     * Shares "notification_def_up_event" with reportNotificationDefUpEvent, so the "_0" event is
     * sent once, whichever runs first. Reads go through PrefStore here, not MMKV directly.
     */
    fun reportNotificationUpEvents() {
        if (PrefStore.getBoolean("notification_up_event", true)) {
            logAppsFlyerEvent("user_TS_active")
            logEvent2("user_TS_active")
            PrefStore.putBoolean("notification_up_event", false)
        }
        if (PrefStore.getBoolean("notification_def_up_event", true)) {
            logAppsFlyerEvent("user_TS_active_0")
            logEvent2("user_TS_active_0")
            PrefStore.putBoolean("notification_def_up_event", false)
        }
    }

    fun getPendingTime(): Long? = pendingTime
}
