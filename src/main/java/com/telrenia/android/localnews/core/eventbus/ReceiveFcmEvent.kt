package com.telrenia.android.localnews.core.eventbus

/** A push message arrived; data is its payload. */
class ReceiveFcmEvent(val data: Map<String, String>)
