/*
 * Event holding a Long user id, copied from the constructor argument in init.
 */
package com.telrenia.android.localnews.core.eventbus

class BlockUserEvent(userId: Long) {
    val userId: Long

    init {
        this.userId = userId
    }
}
