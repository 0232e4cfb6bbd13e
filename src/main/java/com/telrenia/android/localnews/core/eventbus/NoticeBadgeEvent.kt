/*
 * Carries one integer count, num, fixed when the event is built.
 */
package com.telrenia.android.localnews.core.eventbus

class NoticeBadgeEvent(val num: Int)
