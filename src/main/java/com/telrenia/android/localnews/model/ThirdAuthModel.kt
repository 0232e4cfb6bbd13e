/*
 * Holds a third-party account's nullable name and avatar plus an integer type.
 */
package com.telrenia.android.localnews.model

data class ThirdAuthModel(val name: String?, val avatar: String?, val type: Int)
