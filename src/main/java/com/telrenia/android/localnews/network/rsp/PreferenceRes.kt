/*
 * Wraps the single User object returned in a preference reply.
 */
package com.telrenia.android.localnews.network.rsp

data class PreferenceRes(
    val user: User,
)
