package com.telrenia.android.localnews.core.eventbus

/**
  * 打开视频界面
 */
class OpenMainVideoEvent(val newsId: Long)
