/*
 * Lists the kinds of news interaction and the action name each one sends, as NewsEvent reports
 * them.
 */
package com.telrenia.android.localnews.network.event

enum class NewsInterActiveEnum(val actionName: String) {
    ActionRead("read"),
    ActionLike("like"),
    ActionNotLike("not_like"),
    ActionShare("share"),
    ActionComment("comment"),
    ActionNotComment("not_comment"),
    ActionFavorites("favorites"),
    ActionNotFavorites("not_favorites"),
    ActionNotInterested("not_interested"),
    ActionReport("report"),
    /**
     * Shares the action name not_interested with ActionNotInterested, so the two cannot be told
     * apart by the reported action field.
     */
    ActionPushNotInterested("not_interested")
}
