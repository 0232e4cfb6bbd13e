/*
 * Reports an action that arises from an email or web link. The constructor classifies the raw link
 * path into a LinkPath, getFromType maps that path to a source category, and getBody combines both
 * with the action, email, email id and news id. The raw link path string is what gets reported,
 * and its classification only decides the from_type field.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Locale
import tracking.BaseEvent as TopicFragment

class EmailClickActionEvent(
    private val action: Action,
    private val linkPathStr: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String
) : TopicFragment() {
    enum class Action(val str: String) {
        OPEN_SCREEN_SHOW("OpenScreen_Show"),
        NEWS_DETAIL_SHOW("Sum_NewsDetail_Show")
    }

    enum class FromType(val str: String) {
        EMAIL("Email"), WEB2APP("web2app"), SHARE("Share"), WEB_OFFICIAL("Web_Official"), UNKNOWN("")
    }

    enum class LinkPath(val str: String) {
        MORE_NEWS("MoreNews"),
        DOWNLOAD("DownLoad"),
        OPEN_APP("Open_App"),
        SHARE("Share"),
        WEB_OFFICIAL("Web_Official"),
        UNKNOWN("")
    }

    /**
     * Set once in init from linkPathStr and never changed afterwards.
     */
    private val linkPath: LinkPath

    init {
        // Case-insensitive match of the raw link path against the known paths
        linkPath = when {
            // Each branch lowercases both sides, so "moreNews" and "MORENEWS" both select
            // MORE_NEWS; any string that matches no label falls through to UNKNOWN.
            linkPathStr.lowercase(Locale.getDefault()) == LinkPath.MORE_NEWS.str.lowercase(Locale.getDefault()) -> LinkPath.MORE_NEWS
            linkPathStr.lowercase(Locale.getDefault()) == LinkPath.DOWNLOAD.str.lowercase(Locale.getDefault()) -> LinkPath.DOWNLOAD
            linkPathStr.lowercase(Locale.getDefault()) == LinkPath.OPEN_APP.str.lowercase(Locale.getDefault()) -> LinkPath.OPEN_APP
            linkPathStr.lowercase(Locale.getDefault()) == LinkPath.WEB_OFFICIAL.str.lowercase(Locale.getDefault()) -> LinkPath.WEB_OFFICIAL
            linkPathStr.lowercase(Locale.getDefault()) == LinkPath.SHARE.str.lowercase(Locale.getDefault()) -> LinkPath.SHARE
            else -> LinkPath.UNKNOWN
        }
    }

    /**
     * MORE_NEWS and DOWNLOAD both count as EMAIL, and an unrecognised path maps to the UNKNOWN
     * source.
     */
    fun getFromType(): FromType {
        return when (linkPath) {
            LinkPath.MORE_NEWS, LinkPath.DOWNLOAD -> {
                FromType.EMAIL
            }

            LinkPath.OPEN_APP -> {
                FromType.WEB2APP
            }

            LinkPath.SHARE -> {
                FromType.SHARE
            }

            LinkPath.WEB_OFFICIAL -> {
                FromType.WEB_OFFICIAL
            }

            else -> {
                FromType.UNKNOWN
            }
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        JsonObject().apply {
            addProperty("event", "emailCliAction")
            addProperty("action", action.str)

            // from_type is omitted when the path was unrecognised, because the label of
            // FromType.UNKNOWN fails the isNotEmpty check.
            getFromType().apply {
                if (this.str.isNotEmpty()) {
                    addProperty("from_type", this.str)
                }
            }

            // link_path sends the caller's original spelling, so "moreNews" is reported as
            // "moreNews" together with from_type Email.
            linkPathStr.let {
                if (it.isNotEmpty()) {
                    addProperty("link_path", it)
                }
            }

            addProperty("email", email)
            addProperty("eid", emailId)
            addProperty("nid", newsId)
            addProperty("timestamp", ServerTimeInterceptor.now())
            array.add(this)
        }
        return array
    }
}
