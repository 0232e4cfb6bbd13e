/*
 * Integer codes 1 and 2; JvmName fixes the Java class that holds them.
 */
@file:JvmName("FavorNewsEventKt")

package com.telrenia.android.localnews.core.eventbus

const val FAVOR_ACTION_FROM_DETAIL = 1
const val FAVOR_ACTION_FROM_MANAGER = 2
