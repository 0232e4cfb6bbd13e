package com.telrenia.android.localnews.core.eventbus

/**
 * 已有城市列表的情况下, 打开定位引导弹窗, 并取得定位权限成功
 *
 * 接收事件UI需要刷新上方的定位城市选择项
 */
class LocationGuideEvent
