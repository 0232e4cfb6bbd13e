package com.telrenia.android.localnews.core.eventbus

/**
 * 全局配置变更（开关）通知到各个页面UI，需要重启UI的指令
 */
class RestartAppCommand
