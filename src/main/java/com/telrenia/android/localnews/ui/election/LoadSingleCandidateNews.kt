/*
 * Fetches one candidate's detail and the first page of their news, pairs the two replies with zip
 * and hands the pair to CandidateCollector. Each request's catch turns a failure into a
 * placeholder response with code 0, so one failed request still yields a value for the zip.
 */
package com.telrenia.android.localnews.ui.election

import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip

class LoadSingleCandidateNews(
    private val candidateId: Int,
    private val viewModel: ElectionViewModel,
    private val candidate: ElectionCandidate?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val candidateFlow = UserServiceProvider.requestFlow {
            val map = HashMap<String, Any>()
            map["people_id"] = candidateId
            getCandidateDetail(map)
        }.catch {
            it.message
            // 请求失败时发出空结果，保证 zip 仍能合并
            emit(BaseResponse(0, "", CandidateDetailResp(null), ""))
        }
        val newsFlow = UserServiceProvider.requestFlow {
            val map = HashMap<String, Any>()
            // An empty token asks for the first page, as the summary request does.
            map["token"] = ""
            map["people_id"] = candidateId
            getCandidateNews(map)
        }.catch {
            it.message
            // 请求失败时发出只带当前 token 的空分页
            emit(BaseResponse(0, "", PageResponse<News>().apply { token = viewModel.singleCandidateToken }, ""))
        }
        // zip pairs emissions by position and stops when either flow ends, so if each request
        // emits once, exactly one pair reaches the collector.
        candidateFlow.zip(newsFlow, CandidateZip()).collect(CandidateCollector(viewModel, candidate))
    }
}
