/*
 * Sends user-setting updates to the user service. Each update method launches a request on the IO
 * dispatcher with the app's error handler and reports through postValue, because it runs off the
 * main thread. Nickname and photo results are triples of a success flag, a string resource id (0
 * on success) and the submitted value. Language results carry the new language, or an empty string
 * on failure.
 */
package ui.modifynickname.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoViewModel : ViewModel() {

    val nickNameResult: MutableLiveData<Triple<Boolean, Int, String>> = MutableLiveData()
    val appLanguage = MutableLiveData<String>()
    /**
     * This is written by UpdateUserPhotoTask, not by this class.
     */
    val photoResult: MutableLiveData<Triple<Boolean, Int, String>> = MutableLiveData()

    fun updateAppLanguage(language: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val params = HashMap<String, String>().apply {
                put("app_lang", language)
            }

            val result = ApiCallHelper.call(UserServiceProvider) { service ->
                service.updateUserInfo(params)
            }
            when {
                result.exception == null && result.value != null -> {
                    // Only code 0 counts as success. Any other code, like a network failure, posts
                    // an empty string, which observers must read as failure.
                    if (result.value.code == 0) {
                        appLanguage.postValue(language)
                    } else {
                        appLanguage.postValue("")
                    }
                }
                else -> {
                    appLanguage.postValue("")
                }
            }
        }
    }

    fun updateUserInfo(nickName: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val params = HashMap<String, String>().apply {
                put("nickname", nickName)
            }

            val result = ApiCallHelper.call(UserServiceProvider) { service ->
                service.updateUserInfo(params)
            }
            when {
                result.exception == null && result.value != null -> {
                    when {
                        // -5014 maps to the App_Nickname_Wrong2 message. Every other non-zero
                        // code, or code 0 with null data, falls to the generic network-failure
                        // message.
                        result.value.code == -5014 -> {
                            nickNameResult.postValue(Triple(false, R.string.App_Nickname_Wrong2, nickName))
                        }
                        result.value.code == 0 && result.value.data != null -> {
                            nickNameResult.postValue(Triple(true, 0, nickName))
                        }
                        else -> {
                            nickNameResult.postValue(Triple(false, R.string.App_Comment_Failed_Network, nickName))
                        }
                    }
                }
                else -> {
                    nickNameResult.postValue(Triple(false, R.string.App_Comment_Failed_Network, nickName))
                }
            }
        }
    }

}
