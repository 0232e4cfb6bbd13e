package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.UserCenter
import app.util.AppDispatchers
import com.telrenia.android.localnews.network.rsp.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuideInterestViewModel : ViewModel() {
    /**
     * Holds the new language after an update succeeds, or an empty string after a failed call.
     */
    val languageResult = MutableLiveData<String>()

    fun getUser(): User? = UserCenter.getUser()

    /** Sends the app language to the user's profile; the answer arrives in [languageResult]. */
    fun updateAppLanguage(language: String) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            UpdateAppLanguageRoutine(this@GuideInterestViewModel, language)
        }
    }
}
