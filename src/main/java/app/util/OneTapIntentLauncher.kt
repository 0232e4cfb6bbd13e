/*
 * Launches a One Tap sign-in prompt through the helper's result launcher and then logs an
 * analytics event, unless the activity is finishing.
 */
package app.util

import app.util.Analytics as EventLogger
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.auth.api.identity.BeginSignInResult

fun GoogleSignInHelper.launchOneTapIntent(signInResult: BeginSignInResult) {
    if (activity.isFinishing) return

    val intentSender = signInResult.pendingIntent.intentSender
    resultLauncher.launch(IntentSenderRequest.Builder(intentSender).build())

    EventLogger.logEvent("Me_Login_AutoGoogle_Dialog_Show")
}
