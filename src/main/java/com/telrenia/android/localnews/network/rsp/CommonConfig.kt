package com.telrenia.android.localnews.network.rsp

import xe.b_2

data class CommonConfig(
    @b_2("app_conf")
    val appConfig: AppConfig,
)
