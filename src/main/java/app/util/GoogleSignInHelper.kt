package app.util

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.dispatch.CallbackDispatcher
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.telrenia.android.localnews.jp.R

/**
 * Google one-tap sign-in for the login screen. signIn asks for the one-tap sheet
 * (launchOneTapIntent shows it); its result comes to CallbackDispatcher, which stores the account
 * and calls signInResult(3, account id, id token), or fallback when there is none.
 */
class GoogleSignInHelper(val activity: ComponentActivity) {
    val oneTapClient: SignInClient = Identity.getSignInClient(activity)
    var signInResult: ((Int, String, String) -> Unit)? = null
    var fallback: (() -> Unit)? = null
    val resultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), CallbackDispatcher(this))

    fun signIn(onLoginSuccess: (Int, String, String) -> Unit, onLoginFail: () -> Unit) {
        signInResult = onLoginSuccess
        fallback = onLoginFail
        val request = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(activity.getString(R.string.default_web_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .build()
        oneTapClient.beginSignIn(request)
            .addOnSuccessListener(activity) { launchOneTapIntent(it) }
            .addOnFailureListener(activity) { onLoginFail() }
    }

    /** The result of the Google button's sign-in screen (RESULT_OK): login type 1 with the account's id and id token. */
    fun onSignInResult(data: Intent?) {
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).result
        } catch (e: Exception) {
            null
        }
        val id = account?.id
        val idToken = account?.idToken
        if (id != null && idToken != null) signInResult?.invoke(1, id, idToken) else fallback?.invoke()
    }
}
