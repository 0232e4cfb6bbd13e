// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk is not served on Maven Central): the called members
// only. No attribution server is reached; in-app events go to the Android log.
package com.appsflyer

import android.content.Context
import android.util.Log

class AppsFlyerLib private constructor() {
    /** Held for the conversion data, which never comes without the attribution server. */
    var conversionListener: AppsFlyerConversionListener? = null
        private set

    fun registerConversionListener(context: Context, listener: AppsFlyerConversionListener) {
        conversionListener = listener
    }

    fun logEvent(context: Context, eventName: String?, eventValues: Map<String, Any>?) {
        Log.i("AppsFlyer", "event $eventName $eventValues")
    }

    companion object {
        private val shared by lazy { AppsFlyerLib() }

        @JvmStatic
        fun getInstance(): AppsFlyerLib = shared
    }
}
