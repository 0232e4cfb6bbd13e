/*
 * Fetches the purchasable goods and posts their list to skusLiveData. A failed call posts an empty
 * list instead.
 */
package app.vip.subscribe

import app.network.api.UserServiceProvider

internal suspend fun loadSku(
    viewModel: VipViewModel,
) {
    UserServiceProvider.safeApiCall {
        it.queryPayGoods()
    }.apply {
        if (this.exception != null) {
            viewModel.skusLiveData.postValue(arrayListOf())
        }
    }.takeIf { it.exception == null }?.data?.apply {
        // `data` here is the payload's own inner field. An empty list is posted when it is null,
        // and a null payload posts nothing.
        if (data != null) {
            viewModel.skusLiveData.postValue(data!!.list)
        } else {
            viewModel.skusLiveData.postValue(arrayListOf())
        }
    }
}
