/*
 * Type codes for MediaNewsV2.type: 0 is news, 1 is news video.
 */
@file:JvmName("MediaNewsV2Kt")

package com.telrenia.android.localnews.model

//新闻类型 0是新闻,1是新闻视频
const val MEDIA_TYPE_NEWS = 0
const val MEDIA_TYPE_VIDEO = 1
