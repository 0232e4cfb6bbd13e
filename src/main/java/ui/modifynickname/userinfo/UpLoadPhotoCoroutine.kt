/*
 * Saves the nickname screen's profile changes. With no photo chosen it only submits the typed
 * nickname. Otherwise it uploads the photo file on the IO dispatcher and reads its URL from the
 * returned path-to-URL map. An empty URL or any thrown error hides loading and shows the
 * upload-failure message, while a usable URL starts UpdateUserPhotoTask.
 */
package ui.modifynickname.userinfo

import android.app.Application
import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler
import app.util.showLoadingMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import gcs.upload.upLoadFile
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpLoadPhotoCoroutine(private val activity: ModifyNickNameActivity) {

    suspend fun run() {
        val photoFile = activity.photoFile
        if (photoFile == null) {
            activity.viewModel.updateUserInfo(activity.binding.nickName.text.toString())
            return
        }

        try {
            val url = withContext(Dispatchers.IO) {
                val application: Application = NewsApplication.INSTANCE
                val files = listOf(photoFile)
                val uploaded = withContext(Dispatchers.IO) {
                    upLoadFile(
                        files,
                        application,
                        activity
                    )
                }
                // getValue throws if the map lacks this file's path, and the catch below turns
                // that into the same failure message.
                uploaded.getValue(photoFile.absolutePath)
            }

            if (url.isEmpty()) {
                ModifyNickNameActivity.hideLoading(activity)
                showLoadingMessage("upLoadFail")
                return
            }

            val viewModel = activity.viewModel
            // This is launched in viewModelScope rather than awaited, so run returns before the
            // photo update finishes, and the result arrives through photoResult.
            viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                UpdateUserPhotoTask(viewModel, url).run()
            }
        } catch (e: Throwable) {
            e.toString()
            ModifyNickNameActivity.hideLoading(activity)
            showLoadingMessage("upLoadFail")
        }
    }

}
