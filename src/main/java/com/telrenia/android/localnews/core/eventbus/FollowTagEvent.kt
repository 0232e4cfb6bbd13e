/*
 * Event applying a single follow flag to every string in its list.
 */
package com.telrenia.android.localnews.core.eventbus

class FollowTagEvent(val strList: List<String>, val isFollow: Boolean) {

}
