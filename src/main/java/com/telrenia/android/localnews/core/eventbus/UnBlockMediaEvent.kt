/*
 * Event holding the Int id of a media item, with no behaviour.
 */
package com.telrenia.android.localnews.core.eventbus

class UnBlockMediaEvent(val mediaId: Int)
