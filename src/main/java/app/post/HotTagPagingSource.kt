/*
 * Loads pages of subjects from getUgcSubjects, starting at page 1, and turns each API result into
 * a Paging LoadResult. Page 1 resets the view model's id sets, and later pages drop subjects whose
 * ids were already seen, so the dedupe state lives in the view model across loads. API errors and
 * thrown exceptions both become LoadResult.Error.
 */
package app.post

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.SubjectResp

class HotTagPagingSource constructor(private val viewModel: PostViewModel) : PagingSource<Int, SubjectResp>() {
    /**
     * Null makes a refresh load with no key, which falls back to page 1 and so clears the dedupe
     * sets.
     */
    override fun getRefreshKey(state: PagingState<Int, SubjectResp>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubjectResp> {
        try {
            val curPage = params.key ?: 1
            if (curPage == 1) {
                viewModel.knownIds.clear()
                viewModel.pendingUploads.clear()
            }
            val apiResult = ApiCallHelper.call(UserServiceProvider) { api ->
                api.getUgcSubjects(hashMapOf(Pair("page_no", curPage.toString())))
            }
            apiResult.exception?.let { return LoadResult.Error(it) }
            // A missing nextPage falls back to curPage, which makes nextKey null below and ends
            // paging.
            val nextPage = apiResult.value?.data?.nextPage ?: curPage
            val dataList = if (apiResult.exception == null) apiResult.value?.data?.let { it.list as ArrayList<SubjectResp> } ?: arrayListOf() else arrayListOf()
            val preKey = if (curPage > 1) curPage - 1 else null
            // Example: page 3 with nextPage 4 and some items gives keys 2 and 4; a page emptied by
            // the dedupe below still keeps its nextKey.
            val nextKey = if (curPage != nextPage && dataList.isNotEmpty()) curPage + 1 else null
            // Subjects already returned on an earlier page are collected and dropped from this page
            dataList.forEach {
                if (viewModel.knownIds.contains(it.subjectId)) {
                    viewModel.pendingUploads.add(it)
                } else {
                    viewModel.knownIds.add(it.subjectId)
                }
            }
            dataList.removeAll(viewModel.pendingUploads.toSet())
            viewModel.pendingUploads.clear()
            return LoadResult.Page(dataList, preKey, nextKey)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
