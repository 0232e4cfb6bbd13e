package com.telrenia.android.localnews.core.eventbus

/**
 * 更新city订阅列表
 */
class SubscribeEvent
