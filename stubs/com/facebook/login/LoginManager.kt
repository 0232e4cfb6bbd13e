// Stand-in for Facebook Login (see com/facebook/AccessToken.kt): the called members only. Logging in hands back
// one local account at once (token, profile and the registered callback); nothing goes over the network.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.Profile

class LoginManager private constructor() {
    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        (callbackManager as? CallbackManagerImpl)?.callbacks?.add(callback)
    }

    fun logInWithReadPermissions(activity: Activity, callbackManager: CallbackManager, permissions: Collection<String>) {
        val token = AccessToken("local-facebook-token", "local-app", "local-facebook-user")
        AccessToken.setCurrentAccessToken(token)
        Profile.setCurrentProfile(Profile(token.userId, "Local User"))
        val result = LoginResult(token, permissions.toSet())
        Handler(Looper.getMainLooper()).post {
            @Suppress("UNCHECKED_CAST")
            (callbackManager as? CallbackManagerImpl)?.callbacks?.forEach { (it as FacebookCallback<LoginResult>).onSuccess(result) }
        }
    }

    fun logOut() {
        AccessToken.setCurrentAccessToken(null)
        Profile.setCurrentProfile(null)
    }

    companion object {
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
