/*
 * Immutable event carrying a media id, a follow flag and an integer origin code.
 */
package com.telrenia.android.localnews.core.eventbus

class FollowEvent(val mediaId: Int, val isFollow: Boolean, val from: Int)
