/*
 * Opens the news detail screen from many entry points, each with its own source label, `from` code
 * and force type. Every open method except openScreenOn goes through startDetail, and the result
 * contract calls buildIntent directly. Before an intent is built, the cap on tracked screens is
 * checked: with five or more references in recentDetails, the oldest screen is finished and the
 * oldest pendingEntries entry is dropped. After starting the activity, the stored deep-link news
 * is removed when its id matches the opened autoId. The code here only removes from recentDetails
 * and pendingEntries, and clearAll empties both.
 */
package app.newsdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import java.lang.ref.WeakReference
import json.GsonProvider

object NewsDetailLauncher  {
    /**
     * The cap is checked before each new detail intent. At this size or above, only one oldest
     * screen is evicted per call, so a deque holding seven drops to six.
     */
    private const val MAX_LOADER_SIZE = 5
    // open detail screens, oldest first
    var recentDetails = ArrayDeque<WeakReference<NewsDetailActivity>>()
    val constants = NewsRepository.instance

    /**
     * Input for NewsDetailContract. Only these four values vary, and createIntent fixes the rest:
     * no `from` code or search key, pushAction 0, reportReadEvent true, preferenceId -1 and
     * objType 0.
     */
    class NewsDetailInput {
        var autoId: Long = 0
        var newsId: Long = 0
        var upEventFrom: String? = null
        var bean: LoadParamBean? = null
    }

    /**
     * Launch contract whose result pairs the news id returned by the detail screen with its
     * recommend flag.
     */
    class NewsDetailContract : ActivityResultContract<NewsDetailInput, Pair<Long, Boolean>>() {
        override fun createIntent(context: Context, input: NewsDetailInput): Intent {
            return buildIntent(
                context,
                input.autoId,
                input.newsId,
                null,
                null,
                input.upEventFrom,
                0,
                true,
                -1,
                input.bean,
                0,
                null,
                0,
                null
            ).apply {
                // Starting an activity from a non-Activity context needs a new task, so the flag
                // is added only in that case.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        /**
         * resultCode is not checked, so any returned intent is read. A missing intent gives (-1,
         * false), and a missing news id extra also gives -1.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Long, Boolean> {
            intent ?: return Pair(-1, false)
            val newsId = intent.getLongExtra("intent_key_news_id", -1)
            val isRecommended =
                intent.getBooleanExtra("intent_result_key_feed_recommend_context", false)
            return Pair(newsId, isRecommended)
        }

        /**
         * Returning null means the contract never short-circuits and always launches the activity.
         */
        override fun getSynchronousResult(
            context: Context,
            input: NewsDetailInput
        ): ActivityResultContract.SynchronousResult<Pair<Long, Boolean>>? {
            return null
        }

    }

    /**
     * Ordered map from autoId to newsId, walked in insertion order by openFromHistory. Each
     * eviction in buildIntent or openScreenOn removes its first entry.
     */
    var pendingEntries = LinkedHashMap<Long, Long>()

    /**
     * Eviction happens first, then the intent is built. objType, pushType, newsFromNewId,
     * preferenceId, reportReadEvent and pushAction are always written, while `from`, searchKey,
     * upEventFrom, the bean and forceToType are written only when non-null.
     */
    fun buildIntent(
        context: Context,
        autoId: Long,
        newsId: Long,
        from: Int?,
        searchKey: String?,
        upEventFrom: String?,
        pushAction: Int,
        reportReadEvent: Boolean,
        preferenceId: Int,
        newsInputBean: LoadParamBean?,
        newsFromNewId: Long,
        forceToType: String?,
        objType: Int,
        pushType: String?
    ): Intent {
        // The weak reference may already be cleared. In that case nothing is finished, but the
        // reference is still removed from the deque.
        if (recentDetails.size >= MAX_LOADER_SIZE) {
            val news = recentDetails.removeFirst().get()
            news?.finish()
            // The oldest pending entry is dropped along with the evicted screen, and an empty map
            // is left as it is.
            val it = pendingEntries.iterator()
            if (it.hasNext()) {
                it.next()
                it.remove()
            }
        }
        val intent = Intent(context, NewsDetailActivity::class.java).apply {
            putExtra("intent_key_news_auto_id", autoId)
            putExtra("intent_key_news_id", newsId)
            putExtra("intent_key_news_objtype", objType)
            putExtra("INTENT_KEY_PUSH_TYPE", pushType)
            from?.let { putExtra("INTENT_KEY_FROM", from) }
            searchKey?.let { putExtra("INTENT_KEY_SEARCH_KEY", searchKey) }
            upEventFrom?.let { putExtra("INTENT_KEY_UP_EVENT_FROM", upEventFrom) }
            newsInputBean?.let { putExtra("news_req_param_bean", newsInputBean) }
            putExtra("news_from_new_id", newsFromNewId)
            putExtra("INTENT_KEY_PREFERENCE_ID", preferenceId)
            putExtra("INTENT_KEY_REPORT_READ_EVENT", reportReadEvent)
            putExtra("INTENT_KEY_PUSH_ACTION", pushAction)
            if (forceToType != null) putExtra("INTENT_KEY_FORCE_TYPE", forceToType)
        }
        return intent
    }

    /**
     * Funnels every named opener into one intent, starts it, and then clears a matching stored
     * deep-link news.
     */
    fun startDetail(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        from: Int?,
        searchKey: String?,
        upEventFrom: String,
        pushAction: Int = 0,
        reportReadEvent: Boolean = true,
        preferenceId: Int = -1,
        newsInputBean: LoadParamBean? = null,
        newsFromNewId: Long = 0,
        forceToType: String? = null,
        objType: Int = 0,
        pushType: String? = null,
        // alg and newsFrom: the feed tag (e.g. "foryou") as list screens pass it; it goes out as forceToType.
        alg: String? = null,
        newsFrom: String? = null,
    ) {
        // forceToType wins over alg, which wins over newsFrom. With forceToType and alg null and
        // newsFrom "foryou", the intent carries "foryou"; with all three null, no force-type extra
        // is written.
        val intent = buildIntent(
            activity,
            autoId,
            newsId,
            from,
            searchKey,
            upEventFrom,
            pushAction,
            reportReadEvent,
            preferenceId,
            newsInputBean,
            newsFromNewId,
            forceToType ?: alg ?: newsFrom,
            objType,
            pushType
        )
        activity.startActivity(intent)

        // the stored deep-link news is dropped once it has been opened
        val dlNews = try {
            // Any read or parse error becomes null, so a broken stored value never blocks the open
            // and is left in storage.
            val json = MMKV.defaultMMKV().decodeString("deep_link_news").orEmpty()
            GsonProvider.getGson().fromJson(json, News::class.java)
        } catch (e: Exception) {
            null
        }
        // The stored news is compared by its id against autoId, not against newsId. Removal errors
        // are ignored because the screen has already been started.
        if (dlNews?.id == autoId)
            try {
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (e: Exception) {
            }

    }

    fun openLauncher(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        reportReadEvent: Boolean
    ) {
        // Only this opener lets the caller turn off the read-event report; every other caller of
        // startDetail keeps the default of true.
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = 9,
            searchKey = null,
            upEventFrom = "Launcher",
            reportReadEvent = reportReadEvent,
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openHotNewsDialog(activity: FragmentActivity, news: News) {
        // Uses the News object's id and newsId with no `from` code, under the HotNewsDialog label
        // and the for-you force type.
        startDetail(
            activity = activity,
            autoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = "HotNewsDialog",
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openNotificationBar(activity: FragmentActivity, autoId: Long, newsId: Long) {
        // Uses `from` code 7 with the NotificationBar label. Apart from the code and label, this
        // matches the FB share, listen-push and widget openers.
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = 7,
            searchKey = null,
            upEventFrom = "NotificationBar",
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openFbShare(activity: FragmentActivity, autoId: Long, newsId: Long) {
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = 29,
            searchKey = null,
            upEventFrom = "FB_Share",
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openListenNewsPush(activity: FragmentActivity, autoId: Long, newsId: Long) {
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = 6,
            searchKey = null,
            upEventFrom = "ListenNewsPush",
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openScreenOn(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        pushAction: Int,
        searchKey: String?,
        htmlLinkClickEvent: HtmlLinkClickEvent?
    ) {
        // Repeats buildIntent's eviction, because this opener builds its own intent instead of
        // calling buildIntent.
        if (recentDetails.size >= MAX_LOADER_SIZE) {
            val news = recentDetails.removeFirst().get()
            news?.finish()

            val it = pendingEntries.iterator()
            if (it.hasNext()) {
                it.next()
                it.remove()
            }
        }
        // Unlike buildIntent, this intent carries a fixed `from` code, the SCREEN_ON label and the
        // optional HTML link event. It has no objType, pushType, preferenceId, report-read or
        // force-type extras.
        val intent = Intent(activity, NewsDetailActivity::class.java).apply {
            putExtra("intent_key_news_auto_id", autoId)
            putExtra("intent_key_news_id", newsId)
            putExtra("INTENT_KEY_FROM", 100021)
            searchKey?.let { putExtra("INTENT_KEY_SEARCH_KEY", searchKey) }

            htmlLinkClickEvent?.let {
                putExtra("INTENT_KEY_HTML_LINK_EVENT", it)
            }
            putExtra("INTENT_KEY_UP_EVENT_FROM", "SCREEN_ON")
            putExtra("INTENT_KEY_PUSH_ACTION", pushAction)
        }
        activity.startActivity(intent)

        // Same deep-link cleanup as startDetail, matched on autoId.
        val dlNews = try {
            val json = MMKV.defaultMMKV().decodeString("deep_link_news").orEmpty()
            GsonProvider.getGson().fromJson(json, News::class.java)
        } catch (e: Exception) {
            null
        }
        if (dlNews?.id == autoId){
            try {
                MMKV.defaultMMKV().removeValueForKey("deep_link_news")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Opens the pending entry that follows autoId, falling back to the given news when no entry
     * follows.
     */
    fun openFromHistory(
        activity: FragmentActivity,
        news: News,
        from: Int?,
        searchKey: String?,
        autoId: Long,
        newsInputBean: LoadParamBean?,
        newsFromNewId: Long,
        preferenceId: Int
    ) {

        // Example: with entries 1→10, 2→20, 3→30 and autoId 2, the scan consumes 1, stops after
        // consuming 2, and opens 3 with newsId 30. With autoId 3, or an autoId not in the map, the
        // scan consumes every entry and the fallback runs.
        val has = if (pendingEntries.isNullOrEmpty().not()) {
            val it = pendingEntries.iterator()
            // skip entries up to and including the current one
            while (it.hasNext() && autoId != it.next().key) {
            }
            if (it.hasNext()) {
                val next = it.next()
                // This branch passes neither newsInputBean, newsFromNewId nor preferenceId, and
                // does not use news.
                startDetail(
                    activity = activity,
                    autoId = next.key,
                    newsId = next.value,
                    from = from,
                    searchKey = searchKey,
                    upEventFrom = "NewsDetail",
                    forceToType = NewsModel.TYPE_FORYOU
                )
                true
            } else false
        } else false
        if (!has) {
            openNewsDetail(activity, news, from, searchKey, newsInputBean, newsFromNewId, preferenceId)
        }
    }

    fun openUserProfile(
        activity: FragmentActivity,
        objType: Int,
        autoId: Long,
        newsId: Long
    ) {
        // forceToType is null and alg and newsFrom are left unset, so the intent has no force-type
        // extra; the caller's objType passes through.
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = 100020,
            searchKey = null,
            upEventFrom = "UserProfile",
            forceToType = null,
            objType = objType
        )
    }

    fun openMyContent(
        activity: FragmentActivity,
        objType: Int,
        autoId: Long,
        newsId: Long
    ) {
        // Same as openUserProfile except for the My_Content label.
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = 100020,
            searchKey = null,
            upEventFrom = "My_Content",
            forceToType = null,
            objType = objType
        )
    }

    fun openNewsDetail(
        activity: FragmentActivity,
        news: News,
        from: Int?,
        searchKey: String?,
        newsInputBean: LoadParamBean?,
        newsFromNewId: Long,
        preferenceId: Int
    ) {
        // Keeps the caller's bean, newsFromNewId and preferenceId but sets no force type, so no
        // force-type extra is written.
        startDetail(
            activity = activity,
            autoId = news.id,
            newsId = news.newsId,
            from = from,
            searchKey = searchKey,
            upEventFrom = "NewsDetail",
            preferenceId = preferenceId,
            newsInputBean = newsInputBean,
            newsFromNewId = newsFromNewId
        )
    }

    fun openPridaNex(activity: FragmentActivity, news: News) {
        // Uses the News object's ids with the PridaNex label and the for-you force type, with no
        // `from` code or bean.
        startDetail(
            activity = activity,
            autoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = "PridaNex",
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openByUpEvent(
        activity: FragmentActivity,
        upEventFrom: String,
        news: News,
        newsInputBean: LoadParamBean?
    ) {
        // Forwards the caller's label and bean and forces the for-you type. The same body appears
        // in openWithUpEventFrom and openWithUpEvent.
        startDetail(
            activity,
            autoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = upEventFrom,
            newsInputBean = newsInputBean,
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openNews(
        activity: FragmentActivity,
        news: News,
        preferenceId: Int = -1,
        newsInputBean: LoadParamBean? = null,
        eventType: String = "",
        forceToType: String? = null,
    ) {

        // An empty eventType picks a label from news.type; for example, TYPE_TOP gives
        // "ForYou-Top", and an unlisted type is used as it is. A non-empty eventType is used
        // verbatim.
        val fromType = if (TextUtils.isEmpty(eventType)) when (news.type) {
            NewsModel.TYPE_FOLLOW -> "Follow"
            NewsModel.TYPE_FORYOU -> "Foryou"
            NewsModel.TYPE_HEADLINES -> "Headlines"
            NewsModel.TYPE_TOP -> "ForYou-Top"
            NewsModel.TYPE_LOCAL -> "Local"
            NewsModel.TYPE_TOPIC -> "Topic"
            else -> news.type
        }
        else eventType

        // forceToType is passed only as given, so when it is null no force-type extra is written.
        startDetail(
            activity,
            autoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = fromType,
            preferenceId = preferenceId,
            newsInputBean = newsInputBean,
            forceToType = forceToType
        )
    }

    fun openWithUpEventFrom(
        activity: FragmentActivity,
        upEventFrom: String,
        news: News,
        newsInputBean: LoadParamBean?
    ) {
        startDetail(
            activity,
            autoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = upEventFrom,
            newsInputBean = newsInputBean,
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openWithEventFrom(
        activity: FragmentActivity,
        news: News,
        eventFrom: String
    ) {
        // Among the openers that take a News, only this one forwards news.objType.
        startDetail(
            activity,
            autoId = news.id,
            newsId = news.newsId,
            from = null,
            searchKey = null,
            upEventFrom = eventFrom,
            forceToType = NewsModel.TYPE_FORYOU,
            objType = news.objType
        )
    }

    fun openWithUpEvent(
        activity: FragmentActivity,
        upEventFrom: String,
        item: News,
        newsInputBean: LoadParamBean?
    ) {
        startDetail(
            activity,
            autoId = item.id,
            newsId = item.newsId,
            from = null,
            searchKey = null,
            upEventFrom = upEventFrom,
            newsInputBean = newsInputBean,
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openPushAction(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        pushAction: Int,
        objType: Int
    ) {
        // Fixed `from` code 23 with the Push label, while pushAction and objType pass through from
        // the caller.
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = 23,
            searchKey = null,
            upEventFrom = "Push",
            pushAction = pushAction,
            forceToType = NewsModel.TYPE_FORYOU,
            objType = objType
        )
    }

    fun openPush(
        activity: FragmentActivity,
        autoId: Long,
        newsId: Long,
        isCustomizePush: Boolean = false,
        pushAction: Int = 0,
        openForceType: String = "foryou",
        pushType: String? = null,
        objType: Int = 0
    ) {
        // The customize flag selects both the label and the `from` code: true gives CustomizePush
        // with 12, and false gives Push with 6.
        val upEventFrom = if (isCustomizePush) "CustomizePush" else "Push"
        // openForceType defaults to "foryou" and is always non-null here, so the alg and newsFrom
        // fallbacks never apply.
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = if (isCustomizePush) 12 else 6,
            searchKey = null,
            upEventFrom = upEventFrom,
            pushAction = pushAction,
            forceToType = openForceType,
            objType = objType,
            pushType = pushType
        )
    }

    fun openWidget(activity: FragmentActivity, autoId: Long, newsId: Long) {
        // `from` code 100017 with the Widget label and the for-you force type.
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = 100017,
            searchKey = null,
            upEventFrom = "Widget",
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openMostDiscussedApp(
        activity: FragmentActivity,
        item: News,
        newsInputBean: LoadParamBean?
    ) {
        startDetail(
            activity,
            autoId = item.id,
            newsId = item.newsId,
            from = null,
            searchKey = null,
            upEventFrom = "News_mostdiscussed_App",
            newsInputBean = newsInputBean,
            forceToType = NewsModel.TYPE_FORYOU
        )
    }

    fun openMostDiscussedPush(activity: FragmentActivity, autoId: Long, newsId: Long, pushAction: Int) {
        // `from` code 14 with the caller's pushAction, under the most-discussed push label.
        startDetail(
            activity = activity,
            autoId = autoId,
            newsId = newsId,
            from = 14,
            searchKey = null,
            upEventFrom = "News_mostdiscussed_Push",
            pushAction = pushAction,
            forceToType = NewsModel.TYPE_FORYOU,
        )
    }

    /**
     * Closes every tracked screen and empties pendingEntries.
     */
    fun clearAll(){
        // Any exception is printed and swallowed. One thrown before the clear at the end leaves
        // pendingEntries filled.
        try {
            if (recentDetails.size > 0) {
                // The newest screen is taken out of the deque first, then flagged isClearingAll
                // and sent a back press through its dispatcher instead of being finished.
                val news = recentDetails.removeLast().get()
                if (news != null) {
                    news.isClearingAll = true
                    news.onBackPressedDispatcher.onBackPressed()
                }
            }
            // Each remaining screen that is still alive is finished and its reference removed,
            // leaving the deque empty.
            val it = recentDetails.iterator()
            while (it.hasNext()){
                val news = it.next().get()
                news?.finish()
                it.remove()
            }
            pendingEntries.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
