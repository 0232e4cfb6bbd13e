/*
 * Reads strings from Firebase Remote Config, returning null when the instance can't be obtained or
 * the value is empty.
 */
package app.session

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigs {
    var enabled: Boolean = false
    var isInitialized: Boolean = false

    fun getConfig(key : String) : String ?{
        val emptyValue = runCatching { FirebaseRemoteConfig.getInstance() }.getOrNull()?.getString(key)
        if(!emptyValue.isNullOrEmpty()){
            return runCatching { FirebaseRemoteConfig.getInstance() }.getOrNull()?.getString(key)
        }
        return null
    }

    fun isLoadPictureEnabled(): Boolean {
        // The switch counts as on unless its value is exactly "0", so a missing or empty value
        // also means on.
        return getConfig("LoadPictureDataSwitch") != "0"
    }
}
