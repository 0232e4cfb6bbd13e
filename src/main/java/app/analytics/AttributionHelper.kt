package app.analytics

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.telrenia.android.localnews.NewsApplication

/**
 * Receives AppsFlyer's attribution callbacks and hands them to the app's listener. Once conversion
 * data has come, conversionReceived stays true, so reports held back for it can go out.
 */
object AttributionHelper : AppsFlyerConversionListener {
    @JvmField var conversionReceived = false

    var attributionListener: AppsFlyerConversionListener? = null
        set(value) {
            field = value
            AppsFlyerLib.getInstance().registerConversionListener(NewsApplication.getApplication(), this)
        }

    override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
        conversionReceived = true
        attributionListener?.onConversionDataSuccess(map)
    }

    override fun onConversionDataFail(error: String?) {
        attributionListener?.onConversionDataFail(error)
    }

    override fun onAppOpenAttribution(map: Map<String, String>?) {
        attributionListener?.onAppOpenAttribution(map)
    }

    override fun onAttributionFailure(error: String?) {
        attributionListener?.onAttributionFailure(error)
    }
}
