/*
 * Deletes one remind: it shows loading, sends remind_id with delete_all "0" on the IO dispatcher,
 * clears loading, then posts the pair (remindId, success) to subscribeState. The local notice row
 * is removed only after the server answers with code 0 and non-null data.
 */
package app.home.jobs

import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.network.api2.RequestSource
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Body of NoticeViewModel.deleteRemind: deletes the remind on the server, then locally,
 * and posts the id together with the outcome.
 */
internal suspend fun deleteRemind(
    viewModel: NoticeViewModel,
    remindId: Long,
) {
    viewModel.loadingData.postValue(true)
    val result = withContext(Dispatchers.IO) {
        val map = HashMap<String, String>()
        map.put("remind_id", remindId.toString())
        map.put("delete_all", "0")
        val retrofit = ApiCallHelper.call(
            UserServiceProvider,
            { it.deleteRemind(map) }
        )
        retrofit
    }
    val remindRsp = result.value as BaseResponse?
    val e = result.exception
    viewModel.loadingData.postValue(false)
    // A thrown error, a null body, a nonzero code or null data all post false and leave the local
    // row untouched.
    if (e != null || remindRsp == null) {
        viewModel.subscribeState.postValue(remindId to false)
    } else if (remindRsp.code != 0 || remindRsp.data == null) {
        viewModel.subscribeState.postValue(remindId to false)
    } else {
        viewModel.db.noticeDao().deleteNotice(remindId)
        viewModel.subscribeState.postValue(remindId to true)
    }
}
