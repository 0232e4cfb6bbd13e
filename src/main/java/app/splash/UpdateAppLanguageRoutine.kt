/*
 * Sends a new app language to the user profile through updateUserInfo and reports it in
 * languageResult. updateAppLanguage launches this routine on the IO dispatcher in viewModelScope,
 * so clearing the view model cancels it.
 */
package app.splash

import app.network.api2.ApiCallHelper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.network.api.UserServiceProvider
import app.network.api2.RequestSource
import com.telrenia.android.localnews.network.rsp.BaseResponse

@Suppress("UNCHECKED_CAST")
suspend fun UpdateAppLanguageRoutine(viewModel: GuideInterestViewModel, newLang: String) {
    val param = HashMap<String, String>()
    param["app_lang"] = newLang
    val result = ApiCallHelper.call(UserServiceProvider) { api ->
        api.updateUserInfo(param)
    }
    val body = result.value
    // A failed call or a missing body posts an empty string, and a nonzero code posts nothing.
    // postValue is used because this runs on IO, not on the main thread.
    if (result.exception != null || body == null) {
        viewModel.languageResult.postValue("")
        return
    }
    val response = body as BaseResponse
    if (response.code == 0) {
        viewModel.languageResult.postValue(newLang)
    }
}

fun GuideInterestViewModel.getUser(): com.telrenia.android.localnews.network.rsp.User? =
    app.network.api.UserCenter.getUser()

/** Sends the app language to the user's profile; the answer arrives in languageResult. */
fun GuideInterestViewModel.updateAppLanguage(language: String) {
    viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO + app.util.AppDispatchers.errorHandler) {
        UpdateAppLanguageRoutine(this@updateAppLanguage, language)
    }
}
