/*
 * Holds languageResult, where the app-language update routine posts its outcome.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GuideInterestViewModel : ViewModel() {
    val languageResult = MutableLiveData<String>()
}
