/*
 * Holds an update-check reply, where an update value of exactly 1 signals a newer version.
 */
package com.telrenia.android.localnews.network.rsp

data class VersionResp(
    val update: Int,
    val info: UpdateVersion?
) {
    fun hasNewVersion(): Boolean {
        return this.update == 1
    }
}
