// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth is not served on Maven Central):
// the called members only. Signing in hands back one local account (SignInHubActivity); nothing goes over the network.
// GoogleSignInAccount and GoogleSignInOptions are the real classes from play-services-base.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    internal const val EXTRA_ACCOUNT = "googleSignInAccount"

    @Volatile
    internal var lastSignedInAccount: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity, options)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = lastSignedInAccount

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val account = data?.getParcelableExtra<GoogleSignInAccount>(EXTRA_ACCOUNT)
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        lastSignedInAccount = account
        return Tasks.forResult(account)
    }
}
