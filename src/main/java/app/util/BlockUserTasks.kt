/*
 * Adapts block-list work to the user service. Each task class is a suspend function of
 * NewsApiService that makes one API call. request() runs it and returns the outcome as an
 * ApiResult. The extension properties expose ApiResult's failure and value, and the id lists of
 * block-list pages, under the names their readers use.
 */
package app.util

import app.network.api.NewsApiService
import app.network.api.UserServiceProvider
import app.network.api2.ApiResult
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import com.telrenia.android.localnews.network.rsp.BlockUserListRsp

/** Runs one block-list task against the user service. */
suspend fun <V> UserServiceProvider.request(task: suspend (NewsApiService) -> V): ApiResult<V> =
    safeApiCall(task)

/** The failure of a request, under the name BlockUserHelper reads. */
val ApiResult<*>.error: Exception? get() = exception

/**
 * Drops entries without a user id; a null page list gives an empty list.
 */
val BaseResponse<PageResponse<BlockUserListRsp>>.blockedUsers: List<Long>
    get() = data.list.orEmpty().mapNotNull { it.userId }

/**
 * The same rule applies for media ids: nulls are skipped, and a missing list yields empty.
 */
val BaseResponse<PageResponse<BlockMediaListRsp>>.blockedMedia: List<Int>
    get() = data.list.orEmpty().mapNotNull { it.mediaId }

class BlockUserListApiTask : suspend (NewsApiService) -> BaseResponse<PageResponse<BlockUserListRsp>> {
    override suspend fun invoke(api: NewsApiService) = api.getBlackUserList()
}

class BlockMediaListApiTask : suspend (NewsApiService) -> BaseResponse<PageResponse<BlockMediaListRsp>> {
    override suspend fun invoke(api: NewsApiService) = api.getBlackMediaList()
}

/**
 * Block and unblock carry only the user id; their responses have no payload (Void).
 */
class BlockUserCall(private val userId: Long) : suspend (NewsApiService) -> BaseResponse<Void> {
    override suspend fun invoke(api: NewsApiService) = api.blockUserApi(userId)
}

class UnBlockUserCall(private val userId: Long) : suspend (NewsApiService) -> BaseResponse<Void> {
    override suspend fun invoke(api: NewsApiService) = api.unblockUserRequest(userId)
}

/** The response of a request, under the name BlockUserListLoader reads. */
val <T> ApiResult<T>.response: T? get() = value
