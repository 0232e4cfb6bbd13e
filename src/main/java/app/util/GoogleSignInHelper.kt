package app.util

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.telrenia.android.localnews.jp.R

/**
 * Google sign-in for the login screen: signIn tries a silent sign-in with the account already on
 * the device; the result of the sign-in screen the login button opens comes in through
 * onSignInResult. Either way the account id and id token go to onLoginSuccess (login type 1),
 * a failure to onLoginFail.
 */
class GoogleSignInHelper(private val activity: Activity) {
    private var onLoginSuccess: ((Int, String?, String?) -> Unit)? = null
    private var onLoginFail: (() -> Unit)? = null

    fun signIn(onLoginSuccess: (type: Int, accountId: String?, idToken: String?) -> Unit, onLoginFail: () -> Unit) {
        this.onLoginSuccess = onLoginSuccess
        this.onLoginFail = onLoginFail
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        GoogleSignIn.getClient(activity, options).silentSignIn().addOnCompleteListener { task ->
            val account = try {
                task.getResult(ApiException::class.java)
            } catch (e: Exception) {
                null
            }
            deliver(account)
        }
    }

    /** The data of the sign-in screen's RESULT_OK. */
    fun onSignInResult(data: Intent?) {
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: Exception) {
            null
        }
        deliver(account)
    }

    private fun deliver(account: GoogleSignInAccount?) {
        if (account?.id != null && account.idToken != null) {
            onLoginSuccess?.invoke(1, account.id, account.idToken)
        } else {
            onLoginFail?.invoke()
        }
    }
}
