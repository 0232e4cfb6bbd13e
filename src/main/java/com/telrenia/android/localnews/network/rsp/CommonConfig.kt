/*
 * Wraps the app configuration object, read from the JSON key app_conf.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class CommonConfig(
    @SerializedName("app_conf")
    val appConfig: AppConfig,
)
