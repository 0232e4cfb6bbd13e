package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/**
 * 用户点击列表视频卡片，然后播放视频完毕，触发播放下一条TTS。
 */
class TTSPlayNextEvent(val news: News)
