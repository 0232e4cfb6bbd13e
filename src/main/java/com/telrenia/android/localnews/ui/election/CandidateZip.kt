/*
 * Combiner with the shape of a Flow.zip function that strips both response wrappers and pairs the
 * candidate detail with the news page. Either side is null when its wrapper's data is null.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp

class CandidateZip :
    suspend (BaseResponse<CandidateDetailResp?>, BaseResponse<PageResponse<News>>) -> Pair<CandidateDetailResp?, PageResponse<News>?> {
    override suspend fun invoke(
        detailResponse: BaseResponse<CandidateDetailResp?>,
        newsResponse: BaseResponse<PageResponse<News>>
    ): Pair<CandidateDetailResp?, PageResponse<News>?> {
        // Only each wrapper's data is passed on; its other fields are dropped here.
        return Pair(detailResponse.data, newsResponse.data)
    }
}
