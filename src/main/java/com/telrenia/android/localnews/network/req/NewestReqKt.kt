package com.telrenia.android.localnews.network.req

/**
 * hotFlag：需要热点新闻
 */
const val NEED_HOT_FLAG = 1
