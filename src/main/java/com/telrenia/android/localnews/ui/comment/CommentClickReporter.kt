/*
 * Logs a Comment_Click analytics event with the caller's source label and an object type, choosing
 * the type from the news item looked up by id.
 */
package com.telrenia.android.localnews.ui.comment

import app.util.Analytics
import com.telrenia.android.localnews.model.NewsModel

class CommentClickReporter(
    private val helper: CommentNavigator,
    private val newsId: Long,
    private val objType: Int,
) {
    suspend fun addComment() {
        val viewModel = helper.viewModel.value
        // A history-today item or a short video gets its own fixed ObjType, checked in that order;
        // any other item uses the constructor's objType.
        viewModel.getNewsById(newsId)?.let { data ->
            when {
                data.type == NewsModel.TYPE_HISTORY_TODAY -> {
                    Analytics.instance.logEvent("Comment_Click", "From", helper.from.label, "ObjType", "3")
                }
                data.isShortVideo() -> {
                    Analytics.instance.logEvent("Comment_Click", "From", helper.from.label, "ObjType", "4")
                }
                else -> {
                    Analytics.instance.logEvent("Comment_Click", "From", helper.from.label, "ObjType", objType.toString())
                }
            }
        } ?: run {
            // When no news item matches newsId, the event still fires, using the constructor's
            // objType.
            Analytics.instance.logEvent("Comment_Click", "From", helper.from.label, "ObjType", objType.toString())
        }
    }
}
