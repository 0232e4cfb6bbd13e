/*
 * Distinct integer codes 1 through 8 for follow origins; through JvmName, Java code sees them as
 * static fields of FollowEventKt.
 */
@file:JvmName("FollowEventKt")

package com.telrenia.android.localnews.core.eventbus

const val FOLLOW_FROM_LOCAL_LIST = 1
const val FOLLOW_FROM_NEWS_DETAIL = 2
const val FOLLOW_FROM_DISCOVERY = 3
const val FOLLOW_FROM_FOLLOW_LIST = 4
const val FOLLOW_FROM_MEDIA_DETAIL = 5
const val FOLLOW_FROM_SEARCH = 6
const val FOLLOW_FROM_FOLLOWED_MANAGER = 7
const val FOLLOW_FROM_FORYOU_LIST = 8
