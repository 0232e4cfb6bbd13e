/*
 * Event carrying a news id and an integer object type code.
 */
package com.telrenia.android.localnews.core.eventbus

class DelUserContentEvent(val newsId: Long, val objType: Int) {
}
