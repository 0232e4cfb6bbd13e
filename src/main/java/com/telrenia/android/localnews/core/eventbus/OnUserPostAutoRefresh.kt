package com.telrenia.android.localnews.core.eventbus

/**
 * 自动刷新 "我的发布" 内容 事件
 * @param lastDataTime 如果本字段的值 > 0, 自动刷新时则以该时间为基准刷新更新的内容; 否则以当前时间作为数据基准时间
 */
class OnUserPostAutoRefresh(val lastDataTime: Long)
