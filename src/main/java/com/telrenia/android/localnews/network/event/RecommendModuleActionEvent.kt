/*
 * Reports shows and clicks of news items inside recommendation modules, sending each show only
 * once per page and module while the process lives. onEvent keeps a set of already-shown news ids
 * for every "page,moduleType" key. A click on an item not yet shown first sends a show event.
 * clearHasReportShow and clearForyouTopNewsId empty parts of that state, so items can be reported
 * as shown again. getBody turns one News into a single JSON entry.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import tracking.BaseEvent
import java.util.HashMap
import java.util.HashSet

class RecommendModuleActionEvent(private val page: String, private val moduleType: String, private val action: String, private val news: News) : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val events = JsonArray()
        val json = JsonObject()
        json.addProperty("timestamp", ServerTimeInterceptor.now())
        json.addProperty("event", "recommendModuleAction")
        json.addProperty("page", page)
        json.addProperty("module_type", moduleType)
        json.addProperty("action", action)
        json.addProperty("batch_id", news.requestId)
        json.addProperty("m_id", news.resId)
        json.addProperty("news_id", news.newsId)
        json.addProperty("category_id", news.categoryId)
        json.addProperty("tags", news.tags)
        // Names and admin names are gathered separately and empty ones are skipped, so the two
        // lists can differ in length. For example, areas (Austin, Texas) and (Dallas, "") give
        // citys "Austin,Dallas" and state "Texas".
        val citys = StringBuffer()
        val state = StringBuffer()
        news.areaListFromJson?.forEach {
            if (it.name.isNotEmpty()) {
                if (citys.isEmpty()) {
                    citys.append(it.name)
                } else {
                    citys.append(",")
                    citys.append(it.name)
                }
            }

            if (it.adminName.isNotEmpty()) {
                if (state.isEmpty()) {
                    state.append(it.adminName)
                } else {
                    state.append(",")
                    state.append(it.adminName)
                }
            }

        }
        json.addProperty("citys", citys.toString())
        json.addProperty("state", state.toString())
        json.addProperty("event_id", news.eventId)

        events.add(json)
        return events
    }

    companion object {
        const val PAGE_DETAIL = "Detail"
        const val PAGE_FORYOU = "foryou"
        const val PAGE_LOCAL = "local"
        const val PAGE_OTHER = "other"
        const val action_show = "show"
        const val action_click = "click"
        const val module_type_google_trend = "google_trend"
        const val module_type_hot_comment = "hot_comment"
        const val module_type_relate_news = "relate_news"
        const val module_type_top = "top"
        const val module_type_feed = "feed"

        private fun getKey(page: String, moduleType: String): String {
            return "$page,$moduleType"
        }


        /**
         * Keyed by getKey output such as "foryou,top". The clear methods empty the sets but never
         * remove keys.
         */
        private val hasReportShowEventMap = HashMap<String, HashSet<Long>>()
        /**
         * Holds the ids shown in the ForYou top module since the last clear, recorded even when
         * the show was already reported.
         */
        private val foryouTopShowIds = HashSet<Long>()

        /**
         * Matches by substring on the whole key, so "local" clears every key that contains that
         * text.
         */
        fun clearHasReportShow(page: String) {
            hasReportShowEventMap.forEach {
                if (it.key.contains(page)) {
                    it.value.clear()
                }
            }
        }

        // Removes the ForYou top-module ids from the reported-show set so they can be reported again
        fun clearForyouTopNewsId() {
            foryouTopShowIds.toString()
            // Only the top-module set is touched, so other ForYou modules stay deduplicated.
            hasReportShowEventMap[getKey(PAGE_FORYOU, module_type_top)]?.let { showSet ->
                foryouTopShowIds.forEach { removeId ->
                    showSet.removeIf {
                        it == removeId
                    }
                }
            }
            foryouTopShowIds.clear()
        }

        /**
         * For example, a first click on id 7 sends show and then click, while a later click sends
         * only click. Any other action only creates the key's set.
         */
        fun onEvent(page: String, moduleType: String, action: String, news: News) {
            if (!hasReportShowEventMap.containsKey(getKey(page, moduleType))) {
                hasReportShowEventMap[getKey(page, moduleType)] = HashSet()
            }
            val hasReportShow = hasReportShowEventMap[getKey(page, moduleType)] ?: HashSet()
            if (action == action_show) {
                if (page == PAGE_FORYOU && moduleType == module_type_top) {
                    foryouTopShowIds.add(news.newsId)
                }

                if (!hasReportShow.contains(news.newsId)) {
                    hasReportShow.add(news.newsId)
                    ClickType.tracker.track(RecommendModuleActionEvent(page, moduleType, action, news))
                    news.newsId
                    news.showTitle
                } else {
                    news.newsId
                }
            } else if (action == action_click) {
                if (!hasReportShow.contains(news.newsId)) {
                    hasReportShow.add(news.newsId)
                    ClickType.tracker.track(RecommendModuleActionEvent(page, moduleType, action_show, news))
                    news.newsId
                }
                ClickType.tracker.track(RecommendModuleActionEvent(page, moduleType, action, news))
                news.newsId
            }
        }
    }
}
