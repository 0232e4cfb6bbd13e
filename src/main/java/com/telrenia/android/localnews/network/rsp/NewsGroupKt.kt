/*
 * NewsGroup priority constants, reachable from Java as NewsGroupKt static fields.
 */
@file:JvmName("NewsGroupKt")

package com.telrenia.android.localnews.network.rsp

const val PRIORITY_DEFAULT: Int = 0
const val PRIORITY_TOP_ONCE: Int = 1
