/*
 * Holds splash-screen state as LiveData fields. isLoading, count and isVip are also handed
 * together to a TripleMediatorLiveData as combinedState, while weatherInfo stays separate and may
 * hold null.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.weather.data.WeatherInfo

class SplashViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val weatherInfo = MutableLiveData<WeatherInfo?>()
    val count = MutableLiveData<Int>()
    val isVip = MutableLiveData<Boolean>()
    val combinedState = TripleMediatorLiveData(isLoading, count, isVip)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
