/*
 * Event with no fields; its type alone carries the signal.
 */
package com.telrenia.android.localnews.core.eventbus

class ForyouFirstPageNewsEvent {
}
