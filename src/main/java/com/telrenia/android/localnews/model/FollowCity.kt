/*
 * A data class with one Int id, so equality and hashing compare only that id.
 */
package com.telrenia.android.localnews.model

data class FollowCity(
    val id: Int // 城市id
)
