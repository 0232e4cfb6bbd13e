// Stand-in for Google Identity's one-tap sign-in client (play-services-auth is not served on Maven Central): the
// called members only. The one-tap screen is the local account picker (SignInHubActivity); nothing goes over the network.
package com.google.android.gms.auth.api.identity

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SignInClient internal constructor(private val activity: Activity) {
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> {
        val intent = Intent(activity, SignInHubActivity::class.java)
        return Tasks.forResult(BeginSignInResult(PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE)))
    }

    /** The credential of the account the picker answered with; ApiException when it gave none. */
    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential {
        val account = data?.getParcelableExtra<GoogleSignInAccount>(GoogleSignIn.EXTRA_ACCOUNT)
            ?: throw ApiException(Status(CommonStatusCodes.CANCELED))
        GoogleSignIn.lastSignedInAccount = account
        return SignInCredential(account.id.orEmpty(), account.displayName, account.photoUrl, account.idToken)
    }
}
