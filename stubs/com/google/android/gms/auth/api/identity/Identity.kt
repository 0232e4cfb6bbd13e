// Stand-in for Google Identity's entry point (play-services-auth is not served on Maven Central): the called member only.
package com.google.android.gms.auth.api.identity

import android.app.Activity

object Identity {
    @JvmStatic
    fun getSignInClient(activity: Activity) = SignInClient(activity)
}
