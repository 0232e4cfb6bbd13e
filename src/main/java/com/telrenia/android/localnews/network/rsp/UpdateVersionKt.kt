package com.telrenia.android.localnews.network.rsp

const val BUNDLE_KEY_TITLE = "bundle_key_title"

// 更新提醒方式，0 app内提醒，1 后台接口提醒，2 google提醒
const val REMIND_TYPE_APP = 0
const val REMIND_TYPE_WEB = 1
const val REMIND_TYPE_GP = 2

// 是否为强制更新，0 不强制，1 强制
const val FORCE_TYPE_NONE = 0
const val FORCE_TYPE_FULL = 1

// 更新方式：1 google play，2 app
@Suppress("unused")
const val UPDATE_TYPE_APP = 2
const val UPDATE_TYPE_GP = 1
