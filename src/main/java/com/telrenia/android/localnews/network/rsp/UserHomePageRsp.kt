/*
 * Response body whose user key holds the UserHomePage profile.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as SerializedKey

data class UserHomePageRsp(@SerializedKey("user") val user: UserHomePage)
