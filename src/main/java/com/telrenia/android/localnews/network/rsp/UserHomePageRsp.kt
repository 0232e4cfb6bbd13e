package com.telrenia.android.localnews.network.rsp

import serialization.SerializedKey

data class UserHomePageRsp(@SerializedKey("user") val user: UserHomePage)
