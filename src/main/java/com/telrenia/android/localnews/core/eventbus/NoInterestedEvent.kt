/*
 * Carries only the Long id of a single news item.
 */
package com.telrenia.android.localnews.core.eventbus

class NoInterestedEvent(val newsId: Long)
