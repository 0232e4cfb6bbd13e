package com.telrenia.android.localnews.core.eventbus

/**
 * Foryou页面分享Dash转发或Dash分享 时会过滤掉一条数据
 */
class ShareEvent
