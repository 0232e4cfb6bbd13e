// Stand-in for the Facebook SDK's user profile (see AccessToken.kt): the called members only.
package com.facebook

import android.net.Uri

class Profile(val id: String?, val name: String?) {
    /** The local account has no picture on a server: an empty address whatever the size. */
    fun getProfilePictureUri(width: Int, height: Int): Uri = Uri.EMPTY

    companion object {
        @Volatile
        private var current: Profile? = null

        @JvmStatic
        fun getCurrentProfile(): Profile? = current

        @JvmStatic
        fun setCurrentProfile(profile: Profile?) {
            current = profile
        }
    }
}
