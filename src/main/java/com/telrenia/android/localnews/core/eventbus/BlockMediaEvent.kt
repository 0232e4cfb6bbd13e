/*
 * Event holding a media id, copied from the constructor argument in init.
 */
package com.telrenia.android.localnews.core.eventbus

class BlockMediaEvent(mediaId: Int) {
    val mediaId: Int

    init {
        this.mediaId = mediaId
    }
}
