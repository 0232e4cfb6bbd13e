// Stand-in for Google Identity's sign-in credential (play-services-auth is not served on Maven Central): the read members only.
package com.google.android.gms.auth.api.identity

import android.net.Uri

class SignInCredential(val id: String, val displayName: String?, val profilePictureUri: Uri?, val googleIdToken: String?)
