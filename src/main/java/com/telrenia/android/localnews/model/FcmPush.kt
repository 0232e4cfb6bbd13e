/*
 * Holds one push message as flat fields. Nested payloads such as config, commentators, the crime
 * map report and the news list stay as JSON text, and Gson parses them on demand. Each parser
 * returns null when its text is empty or parsing throws. Count and type strings become Int only
 * when asked for.
 */
package com.telrenia.android.localnews.model

import android.text.TextUtils
import com.google.gson.reflect.TypeToken as GenericType
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import com.telrenia.android.localnews.network.rsp.comment.Commentator
import json.GsonProvider

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments and
 * then filled field by field.
 */
class FcmPush(
    var noticeType: String = "",
    var jumpPape: String = "",//指定的跳转首页
    var newsId: String = "",
    var title: String = "",
    var content: String = "",
    var imgUrl: String = "",
    var commentCount: Int = 0,
    var newsType: Int = 0,
    var objType: String = "",
    var group: String = "0",
    var pushId: String = "",
    var config: String = "",
    var commentatorList: String = "",
    var hotComment: String = "",
    var resId: String = "0",
    var timestamp: Long = 0,
    var dayTime: Long = 0,
    var newsList: String = "",
    var isShortVideo: String = "",
    var mediaId: Int = 0,
    var userId: Long = 0,
    var newsEvent: String = "",
    var recommendType: String = "0",
    var stateName: String = "",
    var cityName: String = "",
    var iso: String = "",
    var mediaName: String = "",

    var likeCount: String = "0",
    var readCount: String = "0",

    var userContentJson: String = "",
    var electionContentJson: String = "",
    var crimeMapReportJson: String = "",
    var dataId: String = "",
) {
    var id: Long = 0L
    var mNoticeId: Int = 0
    // 未设置时用时间戳作为通知 id
    var noticeId: Int
        get() = if (mNoticeId == 0) {
            // Long.toInt keeps only the low 32 bits, so a timestamp outside Int range gives a
            // wrapped, possibly negative id.
            timestamp.toInt()
        } else {
            mNoticeId
        }
        set(value) {
            // Setting 0 brings back the timestamp fallback, because the getter treats 0 as unset.
            mNoticeId = value
        }
    var screenStatus: Int = 0
    var showExpire: Int = 15
    var level: Int = 1

    /**
     * The anonymous TypeToken subclass keeps the full target type for Gson. Any Throwable,
     * including one from malformed JSON, gives null, the same as empty text.
     */
    fun getPushConfigFromJson(): PushConfig? {
        return try {
            if (TextUtils.isEmpty(config)) {
                null
            } else {
                GsonProvider.getGson().fromJson(config, object : GenericType<PushConfig>() {}.type)
            }
        } catch (e: Throwable) {
            e.message
            null
        }
    }

    /**
    * 获取评论者的实体
    */
    fun getCommentorListFromJson(): List<Commentator>? {
        return try {
            if (TextUtils.isEmpty(commentatorList)) {
                null
            } else {
                // Callers must handle both a null result and an empty list.
                GsonProvider.getGson().fromJson(commentatorList, object : GenericType<List<Commentator>>() {}.type)
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 获取犯罪地图报告的实体
     */
    fun getCrimeMapReportFromJson(): CirmeReportPush? {
        return try {
            if (TextUtils.isEmpty(crimeMapReportJson)){
                null
            }else{
                GsonProvider.getGson().fromJson(crimeMapReportJson, object : GenericType<CirmeReportPush>() {}.type)
            }
        }catch (e: Throwable){
            e.toString()
            null
        }
    }

    fun getNewsListFromJson(): List<PushNews>? {
        return try {
            if (TextUtils.isEmpty(newsList)) {
                null
            } else {
                GsonProvider.getGson().fromJson(newsList, object : GenericType<List<PushNews>>() {}.type)
            }
        }catch (e: Throwable){
            e.toString()
            null
        }
    }

    /**
     * 是否是高等级的标记
     */
    fun isHeightLevelNotice(): Boolean {
        // Only level 2 counts as high; the default 1 and any other value return false.
        return level == 2
    }

    /**
     * Only the empty string maps to 0; any other text goes straight to toInt, so "12" gives 12.
     */
    fun getLikeCountToInt(): Int {
        return if (likeCount.isNotEmpty()) {
            return likeCount.toInt()
        } else {
            return 0
        }
    }

    /**
     * Converted the same way as the counts: "" gives 0 and "3" gives 3.
     */
    fun getObjTypeToInt(): Int {
        return if (objType.isNotEmpty()){
           return objType.toInt()
        }else{
            return 0
        }
    }

    fun getReadCountToInt(): Int {
        return if (readCount.isNotEmpty()) {
            return readCount.toInt()
        } else {
            return 0
        }
    }
}
