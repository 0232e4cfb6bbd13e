/*
 * Loads keyword-filtered subjects from querySubjects page by page, starting at 1, with the same
 * key rules as the hot list but no dedupe across pages. API errors and thrown exceptions both
 * become LoadResult.Error.
 */
package app.post

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.SubjectResp

class SearchTagPagingSource(private val keyword: String ) : PagingSource<Int, SubjectResp>() {

    /**
     * Null restarts a refresh from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SubjectResp>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubjectResp> {
        try {
            val curPage = params.key ?: 1
            val apiResult = ApiCallHelper.call(UserServiceProvider) { api ->
                api.querySubjects(hashMapOf(Pair("page_no", curPage.toString()), Pair("keyword", keyword)))
            }
            apiResult.exception?.let { return LoadResult.Error(it) }
            val nextPage = apiResult.value?.data?.nextPage ?: curPage
            val dataList = if (apiResult.exception == null) apiResult.value?.data?.let { it.list as ArrayList<SubjectResp> } ?: arrayListOf() else arrayListOf()
            val preKey = if (curPage > 1) curPage - 1 else null
            // Page 1 gets no previous key; nextKey is curPage + 1 only when the server's nextPage
            // differs from curPage and the page has items, so a missing nextPage or an empty page
            // ends paging.
            val nextKey = if (curPage != nextPage && dataList.isNotEmpty())  curPage + 1 else null
            return LoadResult.Page(dataList, preKey, nextKey)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
