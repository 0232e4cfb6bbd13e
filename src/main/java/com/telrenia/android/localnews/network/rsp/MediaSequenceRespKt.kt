package com.telrenia.android.localnews.network.rsp

/**
 * 得到的内容源筛选结果, 全部展示
 */
const val SHOW_FILTER_MEDIA_MODE_SHOW_ALL = 3

/**
 * 得到的内容源筛选结果, 只展示用户所在的国家
 */
const val SHOW_FILTER_MEDIA_MODE_COUNTRY = 2

/**
 * 得到的内容源筛选结果, 只展示获取到所在地区GL的结果
 */
const val SHOW_FILTER_MEDIA_MODE_GN = 1
