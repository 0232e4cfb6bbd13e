/*
 * Builds the PendingIntents that push and local notifications fire when tapped, opening an
 * activity or sending a broadcast. Each builder first makes an Intent, either from a MainActivity
 * builder, as a NotifySplashActivity intent carrying a PushClickParameter, or as an explicit
 * intent for a dedicated push activity. It then wraps that Intent with FLAG_UPDATE_CURRENT, adding
 * FLAG_IMMUTABLE on Android 12 and later. Request codes come from fixed constants, sometimes plus
 * ids, style or index, so a repeated code makes the system update the existing PendingIntent's
 * extras. A Throwable thrown while creating the PendingIntent is caught, and the builder returns
 * null.
 */
package app.notice

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.push.CrimeReportPushActivity
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsPushActivity
import com.telrenia.android.localnews.ui.push.ListenNewsPushActivity
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity

object PushPendingIntents {

    /**
     * Passes index 0, so the request code reduces to news.id plus 30007.
     */
    @JvmStatic
    fun newsNoticeWithDefault(context: Context, thirdNews: Boolean, news: News, noticeType: String, funEvent: String): PendingIntent? {
        return newsNoticePendingIntent(context, thirdNews, news, noticeType, funEvent, 0)
    }

    /**
     * Passes index 0; returns null when news is null, as splashNoticePendingIntent does.
     */
    @JvmStatic
    fun splashNoticeWithDefault(context: Context, thirdNews: Boolean, pushId: String, news: News?, funcEvent: String): PendingIntent? {
        return splashNoticePendingIntent(context, thirdNews, pushId, news, funcEvent, 0)
    }

    /**
     * Opens MainActivity with the history-today intent built from the news. The request code is
     * news.id plus 30025, the same formula historyTodayLocalPendingIntent uses.
     */
    fun newsMainPendingIntent(context: Context, news: News): PendingIntent? {
        var pendingIntent: PendingIntent? = null
        val noticeType = news.noticeType
        val id = news.id
        val newsId = news.newsId
        val jumpPape = news.jumpPape
        val intent = MainActivity.buildHistoryTodayIntent(news)

        // Example: a news id of 12 gives request code 30037.
        val requestCode = id.toInt() + 30025
        try {
            // Apps targeting Android 12 must state mutability; without a flag getActivity throws,
            // and the catch below would turn that into a null result.
            val flag = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
                else -> 0
            }
            pendingIntent = PendingIntent.getActivity(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT or flag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    /**
     * Uses the fixed request code 30031, which crimeMapPendingIntent also uses, so both share the
     * same code. The push id extra is always an empty string here.
     */
    @JvmStatic
    fun createCrimeReportIntent(context: Context, fromFcm: Boolean): PendingIntent? {
        var mPendingIntent: PendingIntent? = null
        val CMD_ID = 30031
        // The Intent is built on the application context rather than the caller's context;
        // NEW_TASK lets the activity start outside an existing task.
        val intent = Intent(
            NewsApplication.appContext(),
            CrimeReportPushActivity::class.java
        ).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("INTENT_KEY_PUSH_ID", "")
            putExtra("INTENT_KEY_FROM_FCM", fromFcm)
        }
        try {
            val flag = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
                else -> 0
            }
            mPendingIntent = PendingIntent.getActivity(
                context, CMD_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or flag
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return mPendingIntent
    }

    /**
     * Opens MainActivity through buildNewsTypeIntent, with the push type first translated into a
     * click tag.
     */
    fun newsTypePendingIntent(
        context: Context,
        noticeId: Int,
        pushType: Int,
        style: Int,
        news: News?,
        funEvent: String
    ):PendingIntent?{
        // Maps the push type to the click type
        var tag = 3
        // Any push type missing from this table keeps the default tag 3. Example: 30024 maps to 20
        // and 30011 maps to 100016.
        when (pushType) {
            30001 -> {
                tag = 2
            }
            30003 -> {
                tag = 3
            }
            30019 -> {
                tag = 4
            }
            30010 -> {
                tag = 10
            }
            30014 -> {
                tag = 12
            }
            30015 -> {
                tag = 14
            }
            30017 -> {
                tag = 15
            }
            30024 -> {
                tag = 20
            }
            30029 -> {
                tag = 27
            }
            30011 -> {
                tag = 100016
            }
        }
        // The fourth argument is always 0 here; style and funEvent are passed on as given.
        val intent = MainActivity.buildNewsTypeIntent(noticeId, tag, news, 0, style, funEvent)
        var pendingIntent: PendingIntent? = null
        try {
            val flag = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
                else -> 0
            }
            // The request code is the sum pushType + style + noticeId. Example: pushType 30015,
            // style 3, noticeId 7 gives 30025.
            pendingIntent = PendingIntent.getActivity(context, pushType + style + noticeId, intent, PendingIntent.FLAG_UPDATE_CURRENT or flag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    /**
     * Opens MainActivity through buildNewsNoticeIntent with the fixed value 10007 and a type of 7,
     * or 21 when thirdNews is true.
     */
    fun newsNoticePendingIntent(context: Context, thirdNews: Boolean, news: News, noticeType: String, funEvent: String, index: Int): PendingIntent? {
        var pendingIntent: PendingIntent? = null
        var type = 7
        if (thirdNews) {
            type = 21
        }
        val id = news.id
        val newsId = news.newsId
        val intent = MainActivity.buildNewsNoticeIntent(
            10007,
            news.pushId,
            type,
            news,
            noticeType,
            funEvent
        )
        try {
            val flag = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
                else -> 0
            }
            // The index lets several notifications for one news id keep separate request codes.
            // Example: id 3 with index 2 gives 30012.
            pendingIntent = PendingIntent.getActivity(context, id.toInt() + 30007 + index, intent, PendingIntent.FLAG_UPDATE_CURRENT or flag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }


        return pendingIntent
    }

    /**
     * Opens NotifySplashActivity, which receives the click details as a PushClickParameter under
     * the "intent_param_click" extra. Returns null at once when news is null.
     */
    fun splashNoticePendingIntent(
        context: Context,
        thirdNews: Boolean,
        pushId: String,
        news: News?,
        funcEvent: String,
        index: Int
    ): PendingIntent? {
        var type = 7
        if (thirdNews) {
            type = 21
        }
        val id = news?.id
        val newsId = news?.newsId
        val noticeType = news?.noticeType
        var pendingIntent: PendingIntent? = null
        if (news != null) {
            val intent = Intent(NewsApplication.appContext(), NotifySplashActivity::class.java)
            // Carries 10007, the type 7 or 21, a style of 0, the event name, and the news notice
            // type, jump page, object type, news id and resource id. The pushId argument is used
            // here rather than news.pushId.
            intent.putExtra(
                "intent_param_click",
                PushClickParameter(
                    10007,
                    type,
                    0,
                    funcEvent,
                    news.noticeType,
                    pushId,
                    news.jumpPape,
                    news.objType,
                    news.newsId,
                    news.resId
                )
            )
            // Same formula as newsNoticePendingIntent, so for equal id and index both builders
            // produce the same request code.
            val requestCode = news.id.toInt() + 30007 + index
            pendingIntent = try {
                val flag = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
                    else -> 0
                }
                PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or flag)

            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        } else {
            pendingIntent = null
        }
        return pendingIntent
    }

    /**
     * Fixes pushType 30015, which maps to tag 14, and style 3. The request code is therefore 30018
     * + noticeId.
     */
    fun newsTypeThreePendingIntent(
        context: Context,
        noticeId: Int,
        news: News,
        eventFun: String
    ): PendingIntent? {
        return newsTypePendingIntent(context, noticeId, 30015, 3 , news, eventFun)
    }

    /**
     * Same as the style 3 variant but with style 4, giving request code 30019 + noticeId.
     */
    fun newsTypeFourPendingIntent(
        context: Context,
        noticeId: Int,
        news: News,
        eventFun: String
    ): PendingIntent? {
        return newsTypePendingIntent(context, noticeId, 30015, 4 , news, eventFun)
    }

    /**
     * Fixes pushType 30024, which maps to tag 20, and style 6, giving request code 30030 +
     * noticeId.
     */
    fun newsTypeSixPendingIntent(
        context: Context,
        noticeId: Int,
        news: News,
        eventFun: String
    ): PendingIntent? {
        return newsTypePendingIntent(context, noticeId, 30024, 6 , news, eventFun)
    }

    fun newsPushPendingIntent(
        context: Context,
        noticeId: Int,
        pushType: Int,
        news: News,
        eventFun: String
    ): PendingIntent? {
        // Style is 1 below 10 comments and 2 from 10 up. Example: commentCount 9 gives style 1,
        // and 10 gives style 2.
        return newsTypePendingIntent(context, noticeId, pushType, if (news.commentCount < 10) 1 else 2, news, eventFun)
    }

    /**
     * Opens MainActivity with the values 10005 and 5. The fixed request code 30005 is also used by
     * fcmMainPendingIntent.
     */
    fun mainPendingIntent(context: Context, pushId: String?, funEvent: String): PendingIntent? {
        val intent =
            MainActivity.buildIntent(10005, 5, pushId, funEvent)
        var pendingIntent: PendingIntent? = null
        try {
            val flag = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
                else -> 0
            }
            pendingIntent = PendingIntent.getActivity(
                context, 30005, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or flag
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return pendingIntent
    }

    /**
     * Sends a broadcast with the action "INTENT_KEY_FROM". The given id serves as both the request
     * code and the "INTENT_KEY_ID" extra, so each id keeps its own PendingIntent.
     */
    fun broadcastPendingIntent(context: Context, id: Int): PendingIntent? {
        try {
            return PendingIntent.getBroadcast(
                context,
                id,
                Intent("INTENT_KEY_FROM").apply {
                    putExtra("INTENT_KEY_ID", id)
                },
                PendingIntent.FLAG_UPDATE_CURRENT or let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                }
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Broadcasts the play action under the fixed request code 30010. Repeated calls update the
     * same PendingIntent.
     */
    fun playPendingIntent(context: Context): PendingIntent? {
        return try {
            PendingIntent.getBroadcast(
                context,
                30010,
                Intent("com.telrenia.android.localnews.jp_INTENT_KEY_PLAY"),
                PendingIntent.FLAG_UPDATE_CURRENT or let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                }
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Opens HistoryTodayNewsPushActivity under request code 30026. The push id and the FCM marker
     * are added only when fromFcm is true.
     */
    fun historyTodayPendingIntent(
        context: Context,
        fromFcm: Boolean,
        pushId: String
    ): PendingIntent? {
        val intent = if (fromFcm) {
            Intent(NewsApplication.appContext(), HistoryTodayNewsPushActivity::class.java).apply {
                putExtra("intent_key_push_id", pushId)
                putExtra("KEY_PUSH_FROM_FCM", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } else {
            Intent(NewsApplication.appContext(), HistoryTodayNewsPushActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        return try {
            PendingIntent.getActivity(
                context,
                30026,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                }
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Opens MainActivity through buildNewsNoticeIntent with 10008, type 24 and the fixed event
     * name "HistoryTodayNews_Local". The request code is news.id plus 30025.
     */
    fun historyTodayLocalPendingIntent(context: Context, news: News, noticeType: String): PendingIntent? {
        val id = news.id
        val newsId = news.newsId
        val intent = MainActivity.buildNewsNoticeIntent(
            10008,
            news.pushId,
            24,
            news,
            noticeType,
            "HistoryTodayNews_Local"
        )
        return try {
            PendingIntent.getActivity(context, id.toInt() + 30025, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                }
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Opens WeatherPushActivity with the push id, the style and the FCM marker as extras, under
     * the fixed request code 100051.
     */
    fun weatherPendingIntent(
        context: Context,
        style: Int,
        fromFcm: Boolean,
        pushId: String
    ): PendingIntent? {
        var mPendingIntent: PendingIntent? = null
        val CMD_ID = 100051
        val intent =
            Intent(
                NewsApplication.appContext(),
                WeatherPushActivity::class.java
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("INTENT_KEY_PUSH_ID", pushId)
                putExtra("intent_key_style", style)
                putExtra("INTENT_KEY_FROM_FCM", fromFcm)
            }
        try {
            val flag = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
                else -> 0
            }
            mPendingIntent = PendingIntent.getActivity(context, CMD_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or flag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return mPendingIntent
    }

    /**
     * Opens ListenNewsPushActivity when isListen is true, otherwise MorningNightPaperActivity. The
     * push id and the FCM marker are added only when fromFcm is true.
     */
    fun listenOrPaperPendingIntent(
        context: Context,
        isMorning: Boolean,
        fromFcm: Boolean,
        isListen: Boolean,
        pushId: String
    ): PendingIntent? {
        val intent: Intent
        // All four variants share request code 30008, so building a new one replaces the extras of
        // any earlier one still pending.
        val CMD_ID = 30008
        if (isListen) {
            if (fromFcm) {
                intent = Intent(NewsApplication.appContext(), ListenNewsPushActivity::class.java).apply {
                    // The listen type is 1 for morning and 2 otherwise.
                    putExtra("KEY_LISTEN_TYPE", if (isMorning) 1 else 2)
                    putExtra("intent_key_push_id", pushId)
                    putExtra("KEY_PUSH_FROM_FCM", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } else {
                intent =
                    Intent(NewsApplication.appContext(), ListenNewsPushActivity::class.java).apply {
                        putExtra("KEY_LISTEN_TYPE", if (isMorning) 1 else 2)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
            }
        } else {
            if (fromFcm) {
                intent =
                    Intent(NewsApplication.appContext(), MorningNightPaperActivity::class.java).apply {
                        putExtra("isMorningPaper", isMorning)
                        putExtra("intent_key_push_id", pushId)
                        putExtra("morning_night_news_from_fcm", true)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
            } else {
                intent =
                    Intent(NewsApplication.appContext(), MorningNightPaperActivity::class.java).apply {
                        putExtra("isMorningPaper", isMorning)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
            }
        }
        var mPendingIntent: PendingIntent? = null
        try {
            val flag = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE
                else -> 0
            }
            mPendingIntent = PendingIntent.getActivity(context, CMD_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or flag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return mPendingIntent
    }

    /**
     * Opens NotifySplashActivity with a fixed PushClickParameter of 10013, 30, 0, "CrimeMap_Local"
     * and "22". It uses request code 30031, the same as createCrimeReportIntent.
     */
    fun crimeMapPendingIntent(context: Context): PendingIntent? {
        val intent = Intent(NewsApplication.appContext(), NotifySplashActivity::class.java)
        intent.putExtra(
            "intent_param_click",
            PushClickParameter(10013, 30, 0, "CrimeMap_Local", "22")
        )
        return try {
            PendingIntent.getActivity(context, 30031, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                }
            )
        } catch (e: Throwable) {
            // The caught error is converted to a string and discarded, and the method returns
            // null.
            e.toString()
            null
        }
    }

    /**
     * Chooses style 1 below 10 comments and 2 otherwise, as newsPushPendingIntent does, then
     * builds the splash intent.
     */
    fun fcmPushPendingIntent(
        context: Context,
        pushType: Int,
        fcmPush: FcmPush,
        eventFun: String
    ): PendingIntent? {
        return fcmSplashPendingIntent(context, pushType, if (fcmPush.commentCount < 10) 1 else 2,
            fcmPush, eventFun
        )
    }

    /**
     * Fixes pushType 30015, which maps to tag 14, and style 4.
     */
    fun fcmTypeFourPendingIntent(context: Context, fcmPush: FcmPush, eventFun: String): PendingIntent? {
        return fcmSplashPendingIntent(context, 30015, 4, fcmPush, eventFun)
    }

    /**
     * Fixes pushType 30015, which maps to tag 14, and style 3.
     */
    fun fcmTypeThreePendingIntent(context: Context, fcmPush: FcmPush, eventFun: String): PendingIntent? {
        return fcmSplashPendingIntent(context, 30015, 3, fcmPush, eventFun)
    }

    /**
     * Packs every FcmPush field the splash screen needs into a PushClickParameter and opens
     * NotifySplashActivity.
     */
    fun fcmSplashPendingIntent(context: Context, pushType: Int, style: Int, fcmPush: FcmPush, eventFun: String): PendingIntent? {
        var pendingIntent: PendingIntent? = null
        // Maps the push type to the click type
        var tag = 3
        // This table has no 30029 entry, unlike the one in newsTypePendingIntent, so 30029 falls
        // through to the default tag 3 here.
        when (pushType) {
            30001 -> {
                tag = 2
            }
            30003 -> {
                tag = 3
            }
            30019 -> {
                tag = 4
            }
            30010 -> {
                tag = 10
            }
            30014 -> {

                tag = 12
            }
            30015 -> {
                tag = 14
            }
            30017 -> {
                tag = 15
            }
            30024 -> {
                tag = 20
            }
            30011 -> {
                tag = 100016
            }
        }

        val noticeId = fcmPush.noticeId
        val id = fcmPush.id
        val resId = fcmPush.resId
        val newsId = fcmPush.newsId
        val jumpPape = fcmPush.jumpPape
        val intent = Intent(NewsApplication.appContext(), NotifySplashActivity::class.java)
        // objType and resId are converted to Int, newsId to Long and mediaId to String to fit the
        // parameter's fields.
        intent.putExtra(
            "intent_param_click",
            PushClickParameter(
                fcmPush.noticeId,
                tag,
                style,
                eventFun,
                fcmPush.noticeType,
                fcmPush.pushId,
                fcmPush.jumpPape,
                fcmPush.objType.toInt(),
                fcmPush.newsId.toLong(),
                fcmPush.resId.toInt(),
                0L,
                fcmPush.newsEvent,
                fcmPush.mediaId.toString(),
                fcmPush.recommendType,
                fcmPush.stateName,
                fcmPush.cityName,
                fcmPush.iso
            )
        )
        try {
            // The request code is pushType + noticeId + style. Example: pushType 30001, noticeId
            // 4, style 2 gives 30007.
            var requestCode = pushType + fcmPush.noticeId
            requestCode += style
            val flag = when { Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_IMMUTABLE else -> 0 }
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or flag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return pendingIntent
    }

    fun fcmVideoPendingIntent(context: Context, fcmPush: FcmPush, eventFun: String): PendingIntent? {
        // Uses pushType 30024, which maps to tag 20, with style 7 when the event is exactly
        // "Video" and style 6 otherwise.
        return fcmSplashPendingIntent(context, 30024, if (eventFun == "Video") 7 else 6, fcmPush, eventFun)
    }

    /**
     * Opens MainActivity through buildFcmMainIntent under request code 30005, which
     * mainPendingIntent also uses.
     */
    fun fcmMainPendingIntent(context: Context, eventFun: String, fcmPush: FcmPush): PendingIntent? {
        val intent = MainActivity.buildFcmMainIntent(
            eventFun,
            fcmPush.pushId,
            fcmPush.noticeId,
            fcmPush.noticeType
        )
        return try {
            PendingIntent.getActivity(context, 30005, intent, PendingIntent.FLAG_UPDATE_CURRENT or let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            })
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
