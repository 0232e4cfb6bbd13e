/*
 * Event holding the Long id of a news item, with no behaviour.
 */
package com.telrenia.android.localnews.core.eventbus

class UpLoadNewsLikeSuccess(val newsId: Long)
