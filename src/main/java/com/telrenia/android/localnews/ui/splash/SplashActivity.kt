/*
 * Splash screen that reads launch intents and preloads the content they point to.
 * handleIncomingIntent checks three sources: push or fixed-jump extras, a deep link whose decoded
 * JSON carries email and news data, and a share link whose args come from the URI or an app link
 * bundle. News goes through getFullContentNews, which checks the local repository first and
 * otherwise sends a network request whose loader saves the result through the same repository.
 * Posts and discussions go to PostInfoTask or DiscussInfoTask on the IO dispatcher. onCreate
 * parses the intent before base setup and records open times; onNewIntent parses the new intent
 * and restarts the splash flow.
 */
package com.telrenia.android.localnews.ui.splash

import app.analytics.AppAnalytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import app.network.api.UserServiceProvider
import notification.NotificationChecker
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import com.tencent.mmkv.MMKV
import encoding.decode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject
import dbnews.coroutines.NewsRepository
import app.network.api2.RetryPolicy
import app.splash.OnNewsFullCallback as DeepLinkNewsCallback
import splashtask.DiscussInfoTask
import splashtask.PostInfoTask
import app.splash.SaveNewsCallback
import app.util.Analytics
import app.util.Analytics.logEvent2
import app.util.Analytics.logSubBehavior
import app.util.AppDispatchers
import app.util.DateUtils

class SplashActivity : SplashActivity2() {

    /**
     * Created on first access and then reused, so the cache lookup here and the saves made by the
     * loaders go through one repository instance.
     */
    private val newsRepository by lazy {
        NewsRepository()
    }

    /**
     * Public so NewsInfoLoader and VideoNewsLoader can save fetched news through this activity's
     * repository.
     */
    fun getRepository(): NewsRepository = newsRepository

    /**
     * SP加载新闻数据
     */
    fun getFullContentNews(newsId: Long, type: Int, newsCallback: ((News) -> Unit)?) {
        // Work runs in a coroutine on the IO dispatcher, so the method returns at once and the
        // callback, if any, fires later from that coroutine or from a loader.
        AppDispatchers.IO.launch {
            // Mutable holder shared with the loader, so the network result is written into the
            // same slot the cache lookup used.
            val resultNews = Ref.ObjectRef<News?>()
            resultNews.element = getRepository().getNewsById(newsId)
            // On a cache miss the obj type chooses which request to send; on a hit the cached news
            // goes straight to the callback.
            if (resultNews.element == null) {
                //读取本地缓存的完整新闻没有找到
                if (type == ObjTypeEnum.Video.type) {
                    // Only ObjTypeEnum.Video.type takes this branch; on failure
                    // VideoExceptionLogger only logs, so the callback is never called and nothing
                    // is saved.
                    UserServiceProvider.collect(
                        UserServiceProvider.requestFlow(request = FetchFullNewsFlow(newsId)),
                        RetryPolicy(true, VideoCancellationFilter()),
                        onError = VideoExceptionLogger(newsId),
                        onSuccess = VideoNewsLoader(resultNews, newsId, this@SplashActivity, newsCallback))
                } else {
                    // Every type other than the video one uses the secondary request and the News
                    // helpers; on failure NewsExceptionLogger only logs, so the callback is never
                    // called.
                    UserServiceProvider.collect(
                        UserServiceProvider.requestFlow(request = FetchFullNewsSecondaryFlow(newsId)),
                        RetryPolicy(true, NewsCancellationFilter()),
                        onError = NewsExceptionLogger(newsId),
                        onSuccess = NewsInfoLoader(resultNews, newsId, this@SplashActivity, newsCallback))
                }

            } else {
                resultNews.element.toString()
                // Cached news is not saved again; with a null callback, as from pushes, a hit does
                // nothing further.
                resultNews.element?.let {
                    newsCallback?.invoke(it)
                }
            }
        }
    }

    /**
     * Reads the intent in three independent passes: push or fixed-jump extras, then a deep link,
     * then a share link, so one intent can start more than one load. The two URI passes accept
     * different scheme and host pairs, so one URI triggers at most one of them.
     */
    fun handleIncomingIntent(intent: Intent?) {

        // When NotificationChecker.check returns true, nothing in the intent is read; onCreate
        // still continues after this return.
        if (NotificationChecker.check(this@SplashActivity)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
            return
        }


        if (intent != null) {
            // The push flag picks exactly one of the two extras branches, and the URI passes below
            // run either way.
            val fromPush = intent.getBooleanExtra("intent_param_from_fcm_push", false)
            if (fromPush) {
                val newsObjType =
                    intent.getIntExtra("intent_param_news_obj_type", 0)
                // Only obj types 0 and 3 are loaded from a push; a missing news id reads as 0 and
                // is skipped.
                if (newsObjType == "0".toInt() || newsObjType == "3".toInt()) {
                    val newsId =
                        intent.getLongExtra("intent_param_news_id", 0L)
                    if (newsId != 0L) {
                        // With a null callback, a fetched item is only saved by the loader and a
                        // cached one is left as is.
                        getFullContentNews(newsId, newsObjType, null)
                    }
                }
            } else {
                val fixedPushParam = intent.getStringExtra("jump_page")
                // The empty check is implied by the equality; only jump_page 1 is handled, and
                // other values are ignored.
                if (!fixedPushParam.isNullOrEmpty() && fixedPushParam == "1") {
                    val fixedPushId = intent.getStringExtra("jump_param1")
                    val fixedPushType = intent.getStringExtra("obj_type")
                    // obj_type 0 or 3 loads full news, 1 loads a post and 2 a discussion; any
                    // other value, or a missing jump_param1, does nothing.
                    if (fixedPushType == "0" || fixedPushType == "3") {
                        if (fixedPushId != null) {
                            val fixedPushNewsId = fixedPushId.toLong()
                            // The non-null assertion holds because obj_type just matched 0 or 3.
                            getFullContentNews(fixedPushNewsId, fixedPushType!!.toInt(), null)
                        }
                    } else if (fixedPushType == "1") {
                        if (fixedPushId != null) {
                            val postInfoId = fixedPushId.toLong()
                            // Post and discussion tasks run on the IO dispatcher with no callback,
                            // like the full-news loads in this branch.
                            AppDispatchers.IO.launch(block = PostInfoTask(postInfoId, this@SplashActivity, null))
                        }
                    } else if (fixedPushType == "2" && fixedPushId != null) {
                        val postInfoId = fixedPushId.toLong()
                        AppDispatchers.IO.launch(block = DiscussInfoTask(postInfoId, this@SplashActivity, null))
                    }

                }
            }

            // The first URI pass reads only https links on the deep link host; the email fields
            // and news id come from the encoded deep_link_sub2 JSON.
            val uri = intent.data
            if (uri != null) {
                // Any failure in this pass, such as a bad decode, malformed JSON or a non-numeric
                // news_id, is printed and skipped, and the share pass below still runs.
                try {
                    if (uri.scheme == "https" && uri.host == "links.example") {
                        Log.e("preLoadDeepLinkNews", "uri=$uri")
                        // A missing deep_link_value becomes an empty string, so the event and
                        // callback always get a non-null value.
                        val deepLinkValue = uri.getQueryParameter("deep_link_value") ?: ""
                        val deepLinkSub2 = uri.getQueryParameter("deep_link_sub2")
                        if (deepLinkSub2 != null) {
                            val args = deepLinkSub2.decode()
                            Log.e("preLoadDeepLinkNews", "deep_link_sub2=$args")
                            val json = JSONObject(args)
                            // optString returns an empty string for absent keys, so a link without
                            // news_id still logs analytics but loads nothing.
                            val newsIdStr = json.optString("news_id")
                            val email = json.optString("email")
                            val emailId = json.optString("email_id")
                            Log.e("preLoadDeepLinkNews", "newsStrId=$newsIdStr")

                            json.optString("type")
                            // -1 marks no id: news_id 123 gives 123, an empty one gives -1, and
                            // non-digits throw into the catch below.
                            val newsId = if (newsIdStr.isNotEmpty()) {
                                newsIdStr.toLong()
                            } else {
                                -1L
                            }

                            // The open-screen event is enqueued for every link that has
                            // deep_link_sub2, before the id is checked.
                            val event = EmailClickActionEvent(EmailClickActionEvent.Action.OPEN_SCREEN_SHOW, deepLinkValue, email, emailId, newsIdStr)
                            AppAnalytics.enqueue(event)

                            val type: String
                            // The event's source maps to an analytics label; any other source
                            // gives an empty label.
                            type = when (event.getFromType()) {
                                EmailClickActionEvent.FromType.WEB2APP -> {
                                    "Email_Web"
                                }
                                EmailClickActionEvent.FromType.WEB_OFFICIAL -> {
                                    "Web_Official"
                                }
                                EmailClickActionEvent.FromType.SHARE -> {
                                    "Share"
                                }
                                EmailClickActionEvent.FromType.EMAIL -> {
                                    "Email"
                                }
                                else -> {
                                    ""
                                }
                            }
                            // logSubBehavior is called even with an empty label, while the Share
                            // event is logged for any recognised source, Email included.
                            logSubBehavior(type)

                            if (type.isNotEmpty()) {
                                logEvent2("Share")
                            }

                            // obj_type defaults to 0 when absent; DeepLinkNewsCallback receives
                            // the link data and the raw news id string.
                            if (newsId != -1L) {
                                getFullContentNews(newsId, json.optInt("obj_type"),
                                    DeepLinkNewsCallback(this, intent, deepLinkValue, type, email, emailId, newsIdStr))
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }



            // facebook分享
            // 处理deep link关于分享的逻辑
            val shareUri = intent.data
            // The second URI pass reads the same intent data and accepts sharenews links whose
            // host equals this app's package name, or https links on the portal host whose path
            // contains the share segment.
            if (shareUri != null) {
                val uriScheme = shareUri.scheme
                val uriHost = shareUri.host
                val uriPath = shareUri.path
                Log.e("preShareNews", "uri=$shareUri,scheme=$uriScheme,host=$uriHost,path=$uriPath")

                if ((uriScheme == "sharenews" && uriHost == packageName)||( uriScheme == "https" && uriHost == "www.portal.example" && uriPath?.contains("/share/2010011") == true)) {
                    try {
                        // An absent args value, or the literal text null, falls back to the
                        // target_url in the al_applink_data bundle.
                        var args = shareUri.getQueryParameter("args") ?: ""
                        Log.e("preShareNews", "uri args=$args")
                        if (args.isEmpty() || "null" == args) {
                            Log.e("preShareNews", "uri args isEmpty")
                            val applinkData = intent.getBundleExtra("al_applink_data")
                            if (applinkData != null) {
                                val targetUrl = applinkData.getString("target_url") ?: ""
                                // Plus signs are escaped first because Uri.getQueryParameter
                                // decodes a raw plus as a space, which would alter the encoded
                                // args.
                                val TargetUrl = targetUrl.replace("+", "%2B")
                                Log.e("preShareNews", "targetUrl : $TargetUrl")
                                val parseUrl = Uri.parse(TargetUrl)
                                args = parseUrl.getQueryParameter("args") ?: ""
                                Log.e("preShareNews", "targetUrl args : $args")
                            }
                        }

                        // Failures in decoding or JSON parsing land in the catch below, which logs
                        // them and loads nothing.
                        val argsStr = args.decode()
                        Log.e("preShareNews", "args=$argsStr")
                        val json = JSONObject(argsStr)
                        val newsIdStr = json.optString("news_id")
                        Log.e("preShareNews", "newsStrId=$newsIdStr")
                        /**
                         * 深度延迟链接-facebook分享安装和打开app事件指标
                            用户-安装-facebook分享-sub上报
                         */
                        logSubBehavior("FB_Share")
                        /**
                         * 用户-打开-facebook分享-上报
                         * 用户激活来源-facebook分享
                         */
                        logEvent2("Share")

                        // This uses the same -1 sentinel as the deep link pass; the two behaviour
                        // logs above run even when no id follows.
                        val newsId = if (newsIdStr.isNotEmpty()) {
                            newsIdStr.toLong()
                        } else {
                            -1L
                        }
                        if (newsId != -1L) {
                            // obj_type defaults to 0; Post and Discuss types go to their tasks and
                            // every other type goes to getFullContentNews, all sharing one
                            // SaveNewsCallback.
                            val objType = json.optInt("obj_type")
                            val newsCallback =
                                SaveNewsCallback(this, intent, newsId, objType)
                            if (objType == ObjTypeEnum.Post.type) {
                                AppDispatchers.IO.launch(block = PostInfoTask(newsId, this@SplashActivity, newsCallback))
                            } else if (objType == ObjTypeEnum.Discuss.type) {
                                AppDispatchers.IO.launch(block = DiscussInfoTask(newsId, this@SplashActivity, newsCallback))
                            } else {
                                getFullContentNews(newsId, objType, newsCallback)
                            }
                        }

                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        // Logs through ThrowableLogHelper in addition to the printed stack trace;
                        // the error is not rethrown.
                        Log.e("preShareNews", "error : " + ThrowableLogHelper.exception(throwable))
                    }
                }
            }

        }

    }

    /**
     * The intent is parsed before super.onCreate, so loads start before the base class sets up; an
     * early return inside handleIncomingIntent does not stop the rest of onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setIntent(intent)

        handleIncomingIntent(intent)

        super.onCreate(savedInstanceState)

        //上报权限状态
        PermissionStatusEvent.checkPermissonStatus()

        //添加Long类型数值,记录第一次打开APP时间
        var firstOpenAppTime: Long = 0
        // MMKV decodeLong yields 0 for an absent key, and a failed read also leaves 0, so both
        // count as a first open.
        try {
            firstOpenAppTime =
                MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (ex: Exception) {
            ex.toString()
        }
        // The value is written only while the stored one is 0, so later launches keep the first
        // timestamp in epoch milliseconds.
        if (firstOpenAppTime == 0L) {
            firstOpenAppTime = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("first_open_app_time", firstOpenAppTime)
            } catch (ex: Exception) {
                ex.toString()
            }
        }

        //添加String类型数值,记录最近一次打开APP时间
        val currentTime = DateUtils.formatDateTimeFull(System.currentTimeMillis())
        // Overwritten on every create with a formatted date string, unlike the first-open value,
        // which is stored as a long.
        try {
            MMKV.defaultMMKV().encode("last_open_app_time", currentTime)
        } catch (ex: Exception) {
            ex.toString()
        }

        //静态配置缓存开关
        MainActivity.AD_ConfigLoad = false
        // These MainActivity static flags are reset to false every time the splash is created.
        MainActivity.ForegroundLoadVms = false
        MainActivity.IsColdConfig = false
    }

    /**
     * Runs when an existing instance receives a new intent: after the same check as
     * handleIncomingIntent, it stores the intent, parses it, clears the base class state and
     * restarts the splash flow through init().
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (NotificationChecker.check(this@SplashActivity)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
            return
        }

        intent?.getIntExtra("intent_param_from", -1)
        // setIntent makes later getIntent calls in the base class see this intent instead of the
        // launch one.
        setIntent(intent)

        handleIncomingIntent(intent)

        // Returns these base class flags to false and clears resumeJob before init() runs again.
        adTimedOut = false
        splashAdStarted = false
        adReturnPending = false
        mainStarted = false
        flowStarted = false
        resumeJob = null

        // When binding is null the views are left as they are; otherwise the progress is reset to
        // 0 and the bar, the loading text and six other views are hidden.
        binding?.let {
            it.loadBar.visibility = View.INVISIBLE
            it.tvLoading.visibility = View.INVISIBLE
            it.loadBar.progress = 0
            listOf(
                it.adContainer,
                it.btnStart,
                it.tvSkip,
                it.ivLogo,
                it.tvTitle,
                it.tvSubtitle
            ).forEach { view ->
                view.visibility = View.INVISIBLE
            }
        }

        // init() comes after the reset, so the restarted flow begins from the cleared flags and
        // hidden views.
        init()
    }

    /**
     * Empty override, so any call from the base class to start the ad timer does nothing in this
     * activity.
     */
    override fun startAdTimer() {
    }

    /**
     * super is not called, so only the default sub-behavior log runs in place of the base
     * implementation.
     */
    override fun observeViewModel() {
        Analytics.logSubBehaviorDefault()
    }
}
