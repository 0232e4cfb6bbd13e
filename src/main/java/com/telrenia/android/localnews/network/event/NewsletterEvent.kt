/*
 * Reports show, click and not-interested-click actions on news delivered through push channels as
 * moduleAction records. Each of the three factories drops the report when newsId or resId is null
 * or resId is 0, then builds an event with its own fixed action. The from value names the push
 * channel and is sent as module_type. getBody sends resId as m_id and newsId as m_sid.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class NewsletterEvent(
    private val action: String,
    private val newsId: Long,
    private val resId: Int,
    private val from: String
) :
    BaseEvent() {
    companion object {
        const val ACTION_SHOW = "show"
        const val ACTION_CLICK = "click"
        const val ACTION_CLICK_NOT_INTERESTED = "not_interested_click"
        /**
         * These are the values for from; the chosen one is written as module_type in the record.
         */
        const val FROM_PUSH = "normal_push2"
        const val FROM_PUSH_LOCAL = "local_push2"
        const val FROM_PUSH_LOCAL_RETAIN = "local_retain_push2"
        const val FROM_RESIDENT_PUSH = "resident_push2"

        fun onShowEvent(newsId: Long?, resId: Int?, from: String) {
            // For example, onShowEvent(12, 0, FROM_PUSH) reports nothing, while onShowEvent(12, 5,
            // FROM_PUSH) sends action show with m_id 5, m_sid 12 and module_type normal_push2.
            if (newsId == null || resId == null || resId == 0) {
                return
            }
            ClickType.instance.report(NewsletterEvent(ACTION_SHOW, newsId, resId, from))
        }

        fun onClickEvent(newsId: Long?, resId: Int?, from: String) {
            // This applies the same null and zero rule as onShowEvent; only the action differs.
            if (newsId == null || resId == null || resId == 0) {
                return
            }
            ClickType.instance.report(NewsletterEvent(ACTION_CLICK, newsId, resId, from))
        }

        fun onClickNotInterestedEvent(newsId: Long?, resId: Int?, from: String) {
            if (newsId == null || resId == null || resId == 0) {
                return
            }
            ClickType.instance.report(
                NewsletterEvent(
                    ACTION_CLICK_NOT_INTERESTED,
                    newsId,
                    resId,
                    from
                )
            )
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val eventJson = JsonObject()
        eventJson.addProperty("event", "moduleAction")
        eventJson.addProperty("module_type", from)
        eventJson.addProperty("action", action)
        eventJson.addProperty("m_id", resId)
        eventJson.addProperty("m_sid", newsId)
        eventJson.addProperty("action", action)
        eventJson.addProperty("timestamp", ServerTimeInterceptor.now())
        array.add(eventJson)
        return array
    }
}
