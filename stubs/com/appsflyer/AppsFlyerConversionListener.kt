// Stand-in for the AppsFlyer SDK's attribution callbacks (af-android-sdk is not served on Maven Central).
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(map: MutableMap<String, Any>?)

    fun onConversionDataFail(s: String?)

    fun onAppOpenAttribution(map: Map<String, String>?)

    fun onAttributionFailure(s: String?)
}
