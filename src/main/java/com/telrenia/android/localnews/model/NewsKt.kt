/*
 * Content type codes run from 1 to 6, with no code using 0; video and voice each come as a
 * with-cover and without-cover pair.
 */
@file:JvmName("NewsKt")

package com.telrenia.android.localnews.model

const val CONTENT_TYPE_PURE_TEXT = 1
const val CONTENT_TYPE_IMAGE = 2
const val CONTENT_TYPE_VIDEO_WITH_COVER = 3
const val CONTENT_TYPE_VIDEO_WITHOUT_COVER = 4
const val CONTENT_TYPE_VOICE_WITH_COVER = 5
const val CONTENT_TYPE_VOICE_WITHOUT_COVER = 6
