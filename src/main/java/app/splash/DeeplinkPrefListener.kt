package app.splash

import android.content.SharedPreferences
import app.util.Analytics
import com.telrenia.android.localnews.ui.splash.SplashActivity2
import com.tencent.mmkv.MMKV

/**
 * Watches a SharedPreferences file for the "deeplink" key and, when it changes, forwards the value
 * to Analytics and mirrors it into MMKV under the activity's deepLinkKey.
 */
class DeeplinkPrefListener(private val splashActivity: SplashActivity2) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sp: SharedPreferences, key: String?) {
        splashActivity.apply {
            if ("deeplink" == key) {
                val deepLink = sp.getString(key, null)
                Analytics.handleGgDeepLink(deepLink)
                try {
                    // A removed deep link arrives as null and is stored as an empty string; an
                    // MMKV failure is swallowed after Analytics has already run.
                    MMKV.defaultMMKV().encode(
                        deepLinkKey,
                        deepLink ?: ""
                    )
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }
}
