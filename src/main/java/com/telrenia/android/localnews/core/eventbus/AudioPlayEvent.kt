/*
 * Event with one immutable boolean, isPlay, set by its constructor.
 */
package com.telrenia.android.localnews.core.eventbus

class AudioPlayEvent(val isPlay: Boolean) {
}
