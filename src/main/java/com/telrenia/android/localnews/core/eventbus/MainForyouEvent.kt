package com.telrenia.android.localnews.core.eventbus

/**
 * 主页面首页tab点击事件
 */
class MainForyouEvent
