/*
 * Wraps an activity list entry or an activity detail response as one of the two item kinds of a
 * local activity list.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.ActivityDetailInfo
import com.telrenia.android.localnews.network.rsp.ActivityListInfo

sealed class LocalActivityModel {
    data class LocalEventItem(val info: ActivityListInfo) : LocalActivityModel()
    data class LocalEventDetailItem(val detailInfo: ActivityDetailInfo) : LocalActivityModel()
}
