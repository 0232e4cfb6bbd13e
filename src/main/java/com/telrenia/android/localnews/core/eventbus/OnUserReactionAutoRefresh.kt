/*
 * Carries one Long value, lastDataTime, set at construction.
 */
package com.telrenia.android.localnews.core.eventbus

class OnUserReactionAutoRefresh(val lastDataTime: Long)
