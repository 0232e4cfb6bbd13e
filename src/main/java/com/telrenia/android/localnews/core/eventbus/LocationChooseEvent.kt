package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.City

/**
 * - 若手动选取两个城市, 则是区域
 * - 若选取一个, 则是单一城市
 *
 * 例如：
 * - 城市A、城市A => Q: 更换后的城市名 (最终都是请求Q城市的数据)
 * - 城市A、区域B => B: 更换后的区域名 (最终都是请求B区域的数据)
 */
class LocationChooseEvent(val city1: City, val city2:City)
