// Stand-in for Google Sign-In's client (play-services-auth is not served on Maven Central): the called members only.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val activity: Activity, val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(activity, SignInHubActivity::class.java)

    fun signOut(): Task<Void?> {
        GoogleSignIn.lastSignedInAccount = null
        return Tasks.forResult(null)
    }
}
