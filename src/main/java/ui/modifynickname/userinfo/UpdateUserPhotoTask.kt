/*
 * Sends a new photo URL to the user service and posts the outcome to the view model's photoResult
 * as (success, message resource, photo). A failure carries the network-error string, and a success
 * carries 0.
 */
package ui.modifynickname.userinfo

import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.jp.R

class UpdateUserPhotoTask(
    private val viewModel: UserInfoViewModel,
    private val photo: String
) {

    suspend fun run() {
        val params = HashMap<String, String>()
        // An empty photo sends an empty parameter map rather than a blank value.
        if (photo.isNotEmpty()) {
            params["photo"] = photo
        }

        val result = ApiCallHelper.call(UserServiceProvider) { service ->
            service.updateUserPhoto(params)
        }

        when {
            result.exception != null || result.value == null -> {
                viewModel.photoResult.postValue(
                    Triple(false, R.string.App_Comment_Failed_Network, photo)
                )
            }

            else -> {
                viewModel.photoResult.postValue(Triple(true, 0, photo))
            }
        }
    }

}
