// Stand-in for the Facebook SDK's CallbackManager (see AccessToken.kt): it keeps the callbacks registered
// through it; the stand-in login and share answer without another activity, so no result comes back through it.
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

internal class CallbackManagerImpl : CallbackManager {
    val callbacks = ArrayList<FacebookCallback<*>>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = false
}
