package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.network.rsp.BlockUserListRsp
import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import kotlin.jvm.internal.Ref
import app.network.api2.ApiCallHelper

// Loads the blocked user list and stores it in the given reference
internal suspend fun loadBlackUserList(result: Ref.ObjectRef<List<BlockUserListRsp>?>) {
    ApiCallHelper.call(UserServiceProvider, { api: NewsApiService ->
        api.getBlackUserList()
    }).also {
        result.element = it.response?.data?.list
    }
}
