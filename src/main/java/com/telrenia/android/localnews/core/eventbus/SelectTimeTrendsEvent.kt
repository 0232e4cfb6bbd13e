/*
 * Wraps a single RealtimeNewsType value chosen by the sender.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.RealtimeNewsType

class SelectTimeTrendsEvent(val realtimeNewsType: RealtimeNewsType)
