package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/** What the read-aloud player was asked to do: START plays [news], SPEECHING stops the news being read. */
enum class TTSState { START, SPEECHING }

/** The listening page's play button: start or stop reading [news] aloud. */
class TTSActionEvent(val state: TTSState, val news: News?)

/** The listening page's "previous" button was tapped (the earlier news is queued before the current one). */
class TTSPrePushEvent

/** The listening page's "next" button was tapped. */
class TTSNextPushEvent
