/*
 * Reports push-news media events under one event name. They come from three sources: an FCM push,
 * a locally built News item, or the parameters of a clicked notification. Each companion factory
 * maps its source onto the same ten constructor fields, deriving recommend_type and media_type
 * with the same rules, and getBody writes those fields one-to-one into a single JSON record.
 * push_type tells the sources apart: FCM for an FcmPush, Local for a News, and either one for a
 * PushClickParameter depending on fromFcm.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushClickParameter
import tracking.BaseEvent

/**
 * Every field except push_type may be null; Gson's addProperty writes a null value as JSON null,
 * so the key is still present.
 */
class MediaNewsEvent(
    private val action: String?,
    private val newsId: String?,
    private val key_word: String?,
    private val media_id: String?,
    private val recommend_type: String?,
    private val media_type: String?,
    private val state_name: String?,
    private val city_name: String?,
    private val code: String?,
    private val push_type: String
) : BaseEvent() {

    companion object {
        private const val EVENT = "pushMeidaNewsCli"

        const val ACTION_RECIEVE = "recieve"
        const val ACTION_SHOW = "show"
        const val ACTION_CLICK = "click"

        /**
         * A recommendType of "0" maps to sys, and any other value, null included, maps to manual.
         * A noticeType of "15" maps to country, and anything else maps to local. For example,
         * recommendType "2" with noticeType "15" gives manual and country.
         */
        fun onMediaNewsEvent(action: String, fcmPush: FcmPush) {
            val recommend = if ("0" == fcmPush.recommendType) "sys" else "manual"
            val mediaType = if ("15" == fcmPush.noticeType) "country" else "local"
            ClickType.instance.report(
                MediaNewsEvent(
                    action,
                    fcmPush.newsId,
                    fcmPush.newsEvent,
                    fcmPush.mediaId.toString(),
                    recommend,
                    mediaType,
                    fcmPush.stateName,
                    fcmPush.cityName,
                    fcmPush.iso,
                    "FCM"
                )
            )
        }

        fun onMediaNewsEvent(action: String, news: News) {
            val recommend = if ("0" == news.recommendType) "sys" else "manual"
            // pushType is turned into a string with toString() before the comparison, so a numeric
            // 15 gives country, the same way the string "15" does for the other two sources.
            val mediaType = if ("15" == news.pushType.toString()) "country" else "local"
            ClickType.instance.report(
                MediaNewsEvent(
                    action,
                    news.newsId.toString(),
                    news.eventId,
                    news.mediaId.toString(),
                    recommend,
                    mediaType,
                    news.stateName,
                    news.cityName,
                    news.iso,
                    "Local"
                )
            )
        }

        /**
         * mediaId is passed without conversion because the constructor already takes it as
         * String?. fromFcm alone decides whether push_type is FCM or Local.
         */
        fun onMediaNewsCLickEvent(action: String, parameter: PushClickParameter) {
            val recommend = if ("0" == parameter.recommendType) "sys" else "manual"
            val mediaType = if ("15" == parameter.noticeType) "country" else "local"
            val pushType = if (parameter.fromFcm) "FCM" else "Local"
            ClickType.instance.report(
                MediaNewsEvent(
                    action,
                    parameter.newsId.toString(),
                    parameter.newsEvent,
                    parameter.mediaId,
                    recommend,
                    mediaType,
                    parameter.stateName,
                    parameter.cityName,
                    parameter.iso,
                    pushType
                )
            )
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val eventJson = JsonObject()
        eventJson.addProperty("timestamp", ServerTimeInterceptor.now())
        eventJson.addProperty("event", EVENT)
        eventJson.addProperty("action", action)
        eventJson.addProperty("news_id", newsId)
        eventJson.addProperty("key_word", key_word)
        eventJson.addProperty("media_id", media_id)
        eventJson.addProperty("recommend_type", recommend_type)
        eventJson.addProperty("media_type", media_type)
        eventJson.addProperty("state_name", state_name)
        eventJson.addProperty("city_name", city_name)
        eventJson.addProperty("code", code)
        eventJson.addProperty("push_type", push_type)
        array.add(eventJson)
        return array
    }
}
