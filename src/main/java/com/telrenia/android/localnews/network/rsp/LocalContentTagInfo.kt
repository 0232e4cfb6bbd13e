/*
 * Wraps one LocalContentTag, defaulting to an all-empty tag when built without arguments.
 */
package com.telrenia.android.localnews.network.rsp

/**
 * @desc LocalContentTagInfo
 */
data class LocalContentTagInfo(
    val info: LocalContentTag
) {
    constructor() : this(LocalContentTag())
}
