/*
 * Wraps an optional upgrade notice, so info may be null.
 */
package com.telrenia.android.localnews.network.rsp

data class UpgradeNoticeInfo(val info: UpgradeNotice?)
