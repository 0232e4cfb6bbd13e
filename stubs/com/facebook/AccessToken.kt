// Stand-in for the Facebook SDK's access token (the SDK needs a Facebook app id and its servers, and facebook-share
// 17 is not served on Maven Central): the called members only. The stand-in LoginManager sets a local one.
package com.facebook

class AccessToken(val token: String, val applicationId: String, val userId: String) {
    companion object {
        @Volatile
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            current = accessToken
        }
    }
}
