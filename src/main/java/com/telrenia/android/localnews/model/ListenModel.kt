package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.ListenNewsInfo
import java.util.UUID

sealed class ListenModel {
    data class ListenNewsInfoModel(
        val dayTime: Long,
        val listenNewsInfos: List<ListenNewsInfo>
    ) : ListenModel() {
        /** The paging id of the day: the next page of the listen list starts after it. */
        val dataId: String get() = listenNewsInfos.lastOrNull()?.dataId.orEmpty()
    }

    data class AdItem(
        val positionId: String, val id: String = UUID.randomUUID().toString()
    ) : ListenModel()
}
