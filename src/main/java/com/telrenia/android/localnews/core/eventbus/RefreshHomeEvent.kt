package com.telrenia.android.localnews.core.eventbus

/***
 * 下拉刷新局部
 * 如Tab处点击了刷新
 */
class RefreshHomeEvent
