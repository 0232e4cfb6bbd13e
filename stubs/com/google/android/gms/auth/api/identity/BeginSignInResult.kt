// Stand-in for Google Identity's one-tap sign-in result (play-services-auth is not served on Maven Central):
// the called member only.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent

class BeginSignInResult(val pendingIntent: PendingIntent)
