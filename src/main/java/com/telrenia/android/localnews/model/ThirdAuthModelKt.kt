/*
 * Integer constants 2 and 3, reached from Java through the class ThirdAuthModelKt.
 */
@file:JvmName("ThirdAuthModelKt")

package com.telrenia.android.localnews.model

const val FACEBOOK = 2
const val GOOGLE = 3
