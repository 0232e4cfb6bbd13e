package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import kotlin.jvm.internal.Ref
import app.network.api2.ApiCallHelper

// Loads the blocked media list and stores it in the given reference
internal suspend fun loadBlackMediaList(result: Ref.ObjectRef<List<BlockMediaListRsp>?>) {
    ApiCallHelper.call(UserServiceProvider, { api: NewsApiService ->
        api.getBlackMediaList()
    }).also {
        result.element = it.response?.data?.list
    }
}
