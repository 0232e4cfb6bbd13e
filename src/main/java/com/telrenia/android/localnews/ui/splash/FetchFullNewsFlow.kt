/*
 * Holds one news id and, when given a NewsApiService, wraps it in a FullNewsReq and returns that
 * id's short-video detail as a flow whose payload may be null.
 */
package com.telrenia.android.localnews.ui.splash

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import kotlinx.coroutines.flow.Flow
import app.network.api.NewsApiService
import com.telrenia.android.localnews.network.req.FullNewsReq

class FetchFullNewsFlow(private val newsId: Long) : (NewsApiService) -> Flow<BaseResponse<VideoInfoRsp?>> {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<VideoInfoRsp?>> {
        return service.getShortVideoDetail(FullNewsReq(newsId))
    }
}
