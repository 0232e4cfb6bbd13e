/*
 * Event carrying a night flag; isFromMain is true when the caller omits it.
 */
package com.telrenia.android.localnews.core.eventbus

class DayNightEvent(val isNight: Boolean, val isFromMain: Boolean = true) {
}
