package com.telrenia.android.localnews.core.eventbus

/**
 * switch通知模式后通知相关页面重新初始化
 */
class NotificationModeEvent
