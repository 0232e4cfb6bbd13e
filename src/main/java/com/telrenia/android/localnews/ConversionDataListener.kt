/*
 * Handles AppsFlyer conversion callbacks for the news app. A successful conversion first sends
 * notification reports that are held back by two NewsApplication flags, then logs the status and
 * campaign. It sorts the user into a type and records Facebook installs in MMKV. A deep_link_sub2
 * payload is handled on the IO scope: its news or short video is fetched, saved through
 * NewsRepository and cached as JSON under "deep_link_news". The failure and app-open callbacks
 * keep nothing.
 */
package com.telrenia.android.localnews

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerConversionListener as AttributionListener
import json.GsonProvider
import encoding.decode
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import app.util.AppDispatchers
import app.util.Analytics
import app.util.DateUtils
import app.util.InstallReferrerHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import com.tencent.mmkv.MMKV
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * The application is used only to start InstallReferrerHelper for organic installs.
 */
class ConversionDataListener(private val application: NewsApplication) : AppsFlyerConversionListener {

    /**
     * A null or empty map still triggers the flag-gated reports, but it skips classification,
     * deep-link handling and the "key_gy_from" marker.
     */
    override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
        // Each flag is cleared before its report, so later callbacks skip that report while the
        // flag stays false.
        if (NewsApplication.isFirstLaunch) {
            NewsApplication.isFirstLaunch = false
            Analytics.reportNotificationDefUpEvent()
        }
        if (NewsApplication.isInForeground) {
            NewsApplication.isInForeground = false
            Analytics.reportNotificationUpEvents()
        }
        map.toString()
        if (!map.isNullOrEmpty()) {
            try {
                // Missing keys become "", and an empty status does not equal "organic", so it
                // takes the non-organic branch.
                val status = map["af_status"]?.toString() ?: ""
                val mediaSource = map["media_source"]?.toString() ?: ""
                Analytics.logEventWithArgs("Sum_AF_CallBack", "AfStatus", status, "MideaSource", mediaSource)
                Analytics.trackCampaign(
                    map["campaign"]?.toString() ?: "",
                    map["campaign_id"]?.toString() ?: "",
                    mediaSource
                )
                // The comparison ignores case, so "organic" and "ORGANIC" both count as organic.
                if (status.lowercase(Locale.getDefault()) == "Organic".lowercase(Locale.getDefault())) {
                    // The install referrer is started only when the first install happened today.
                    if (DateUtils.isToday(DateUtils.appFirstInstallTime)) {
                        InstallReferrerHelper().initInstallReferrer(application)
                    }
                    // For example, the media source "Web2App_Promo" lowercases to text containing
                    // "web2app", so the user type is 2.
                    if (mediaSource.lowercase().contains("email") || mediaSource.lowercase().contains("web2app")) {
                        //邮箱
                        Analytics.saveUserType(2)
                    } else {
                        //自然
                        Analytics.saveUserType(1)
                    }
                } else {
                    // 非自然
                    if (mediaSource.lowercase().contains("facebook")) {
                        try {
                            // An MMKV failure is swallowed so that classification still goes on.
                            MMKV.defaultMMKV().encode("key_fb_user", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    // A Facebook source is still saved as type 3 unless it also contains "email"
                    // or "web2app".
                    if (mediaSource.lowercase().contains("email") || mediaSource.lowercase().contains("web2app")) {
                        //邮箱
                        Analytics.saveUserType(2)

                    } else {
                        //网广
                        Analytics.saveUserType(3)
                    }
                }
                // The launch lets the callback return without waiting for the network. Errors
                // inside the coroutine are caught at the inner catch.
                map["deep_link_sub2"]?.toString()?.let {
                    AppDispatchers.ioScope.launch {
                        try {
                            val deepLinkJson = JSONObject(it.decode())
                            // An absent news_id maps to -1, and no request is made. A non-numeric
                            // id throws from toLong() and is caught by the inner catch.
                            val newsId = deepLinkJson.optString("news_id").let {
                                if (it.isNotEmpty()) {
                                    it.toLong()
                                } else {
                                    -1L
                                }
                            }
                            if (newsId != -1L) {
                                UserServiceProvider.let { ac ->
                                    val action: Function1<News, Job> = {
                                        AppDispatchers.ioScope.launch {
                                            // The news is saved and then read back, so the cache
                                            // holds the stored form. A null read removes the old
                                            // "deep_link_news" entry.
                                            it.detailNewsSetContent()
                                            NewsRepository.instance.saveNews(it, false, false)
                                            val success = NewsRepository.instance.getNews(it.newsId, it.type, it.newsType)
                                            try {
                                                if (success == null) {
                                                    MMKV.defaultMMKV().removeValueForKey("deep_link_news")
                                                } else {
                                                    MMKV.defaultMMKV().encode("deep_link_news", GsonProvider.getGson().toJson(success))
                                                }
                                            } catch (e: Exception) {
                                                e.toString()
                                            }
                                            // pendingTime receives the news id, not a time value.
                                            Analytics.pendingTime = it.newsId
                                        }
                                    }
                                    // optInt returns 0 when obj_type is missing or not a number.
                                    // Only a match with ObjTypeEnum.Video.type uses the
                                    // short-video endpoint.
                                    if (deepLinkJson.optInt("obj_type") == ObjTypeEnum.Video.type) {
                                        // onError does nothing, so a failed fetch leaves any
                                        // earlier cache in place. A null response or null news
                                        // skips the action.
                                        ac.collect(
                                            ac.requestFlow {
                                                getShortVideoDetail(FullNewsReq(newsId))
                                            }, RetryPolicy(true) { it is CancellationException },
                                            onError = {},
                                            onSuccess = { rsp: VideoInfoRsp? ->
                                                rsp?.news?.let(action)
                                            },
                                        )
                                    } else {
                                        // This branch mirrors the video branch but calls
                                        // getNewsInfo and expects NewsInfoRsp.
                                        ac.collect(
                                            ac.requestFlow {
                                                getNewsInfo(FullNewsReq(newsId))
                                            }, RetryPolicy(true) { it is CancellationException },
                                            onError = {},
                                            onSuccess = { rsp: NewsInfoRsp? ->
                                                rsp?.news?.let(action)
                                            },
                                        )
                                    }
                                }
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            try {
                // The marker is written for every non-empty map, even when the processing above
                // threw.
                MMKV.defaultMMKV().encode("key_gy_from", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Attribution failures are ignored, so nothing is stored or reported.
     */
    override fun onAttributionFailure(s: String?) {
    }

    /**
     * App-open attribution data is not used.
     */
    override fun onAppOpenAttribution(map: Map<String, String>?) {
        map.toString()
    }

    /**
     * If conversion data fails, no user type is saved and "key_gy_from" is not set.
     */
    override fun onConversionDataFail(s: String?) {
    }

}
