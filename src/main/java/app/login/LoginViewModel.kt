/*
 * Runs a third-party login. thirdLogin drops the call when the token or nickname is null.
 * Otherwise it builds a LoginReq and passes it to ThirdLoginContinuation on the IO dispatcher,
 * whose two callbacks post false or true to loginSuccess.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.LoginUtil
import app.util.ThirdLoginContinuation
import com.telrenia.android.localnews.network.req.LoginReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : ViewModel() {
    val loginSuccess = MutableLiveData<Boolean>()

    fun thirdLogin(loginType: Int, token_id: String?, nickName: String?) {
        token_id ?: return
        nickName ?: return
        viewModelScope.launch {
            val loginReq = LoginReq(loginType, token_id, nickName)
            withContext(Dispatchers.IO) {
                ThirdLoginContinuation(loginReq, {
                    loginSuccess.postValue(false)
                }, {
                    loginSuccess.postValue(true)
                })
            }
        }
    }
}
