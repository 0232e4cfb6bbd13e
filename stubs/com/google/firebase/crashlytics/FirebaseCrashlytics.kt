// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served on Maven Central):
// the called members only. Nothing is uploaded; logs, keys and non-fatal exceptions go to the Android log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val customKeys = LinkedHashMap<String, String>()

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Long) = setCustomKey(key, value.toString())

    fun setUserId(identifier: String) = setCustomKey("user_id", identifier)

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal, keys " + synchronized(customKeys) { customKeys.toString() }, throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
