/*
 * Holds one news id and, when given a NewsApiService, wraps it in the same FullNewsReq shape and
 * returns that id's news info as a flow whose payload may be null.
 */
package com.telrenia.android.localnews.ui.splash

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.FullNewsReq

class FetchFullNewsSecondaryFlow(private val newsId: Long) : (NewsApiService) -> Flow<BaseResponse<NewsInfoRsp?>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<NewsInfoRsp?>> {
        return service.getNewsInfo(FullNewsReq(newsId))
    }
}
