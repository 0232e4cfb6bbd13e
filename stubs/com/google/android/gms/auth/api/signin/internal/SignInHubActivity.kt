// Stand-in for Google Sign-In's account picker (play-services-auth is not served on Maven Central): it answers at
// once with one local account, so the app's own login runs; nothing goes over the network.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = GoogleSignInAccount.zaa(
            "local-account", "local-id-token", "local@localhost", "Local User", "Local", "User",
            Uri.EMPTY, Long.MAX_VALUE / 1000, "local-account", emptySet<com.google.android.gms.common.api.Scope>()
        )
        setResult(RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account))
        finish()
    }
}
