package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.ListenNewsInfo
import java.util.UUID

sealed class ListenModel {
    data class ListenNewsInfoModel(
        val dayTime: Long,
        val listenNewsInfos: List<ListenNewsInfo>
    ) : ListenModel()

    data class AdItem(
        val positionId: String, val id: String = UUID.randomUUID().toString()
    ) : ListenModel()
}
