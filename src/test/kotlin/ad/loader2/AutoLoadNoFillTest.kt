/*
 * Runs a Robolectric test of the ad SDK from a stored placement config to two load results. It
 * stores a config with one interstitial placement (mode 2) and one native placement (mode 1), each
 * with a single AdMob instance, starts AdManager and waits for the SDK, then loads both
 * placements. It checks which loader class each placement got, that both loads end failed with the
 * waterfall no-ad code, and that neither placement has a ready ad afterwards.
 */
package ad.loader2

import android.content.ContextWrapper
import android.os.Looper
import ads.control.AdManager
import ads.listener.NovamobAdUtil
import ads.manager2.AdLoadController
import app.ads.loader.NativeLoadManager
import app.storage.PrefStore
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap

/**
 * The ad SDK's mediation for the app's interstitial (mix strategy) and native (waterfall) placements, from the
 * placement config the SDK keeps, through the AutoLoad loaders to the ad networks' stand-ins: each ends in no fill.
 */
@RunWith(RobolectricTestRunner::class)
class AutoLoadNoFillTest {

    /** An ad config as the SDK stores the server's answer: one AdMob (adn 4) instance per placement. */
    private val config = """
        {"code":0,"success":true,"data":{
          "adns":[{"adn_id":4,"app_key":"","sdk_key":""}],
          "placements":[
            {"placement_id":"interstitial","ad_type":2,"rules":[{"rule_id":1,"settings":{"mode":2,"concurrency_limit":1,"inventory_limit":1},
              "groups":[{"group_id":1,"instances":[{"id":11,"adn_id":4,"instance_key":"unit-interstitial","ad_type":2,"ecpm":1.0}]}]}]},
            {"placement_id":"native","ad_type":3,"rules":[{"rule_id":2,"settings":{"mode":1,"concurrency_limit":1,"inventory_limit":1},
              "groups":[{"group_id":2,"instances":[{"id":12,"adn_id":4,"instance_key":"unit-native","ad_type":3,"ecpm":1.0}]}]}]}]}}
    """.trimIndent()

    /**
     * Records each load end into the shared map under this listener's name, so the test can wait
     * until both placements have reported; the first-load and concurrency callbacks are ignored.
     */
    private class Ends(val results: MutableMap<String, Pair<OptStatus, OptAdError?>>, val name: String) : OptAdLoadListener {
        override fun onAdLoadEnd(status: OptStatus, receipt: OptAdInfo?, errorInfo: OptAdError?) { results[name] = status to errorInfo }
        override fun onAdLoadFirst(receipt: OptAdInfo?) {}
        override fun cannotConcurrencyLoadByPlacementIsLoading() {}
    }

    @Test
    fun interstitialAndNativePlacementsEndInNoFill() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // Under a plain Robolectric application, a NewsApplication is created and its mBase field
        // is set by reflection to the real application, so context calls through
        // NewsApplication.INSTANCE are passed on to it.
        if (app !is NewsApplication) {
            NewsApplication.INSTANCE = NewsApplication().also {
                ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(it, app)
            }
        }
        PrefStore.init(app)
        PrefStore.putString("key_ad_request_data", config)
        AdManager.init(app)
        var deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, running the main looper each round so that work posted to
        // the main thread is run while waiting; the test goes on even if the flag never turns
        // true.
        while (!AdManager.sdkInitialized && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val results = ConcurrentHashMap<String, Pair<OptStatus, OptAdError?>>()
        NovamobAdUtil.interstitial.loadAd(true, Ends(results, "interstitial"))
        NovamobAdUtil.nativeAd.loadAd(true, Ends(results, "native"))
        deadline = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds for both listeners; if one never reports, the lookup below throws
        // a no-load-end error naming that placement.
        while (results.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(AdLoadController.getInstance().loaders["interstitial"] is AutoLoadSecondAdLoader)
        assertTrue(NativeLoadManager.getInstance().loaders["native"] is AutoLoadAdLoader)
        for (name in listOf("interstitial", "native")) {
            val (status, error) = results[name] ?: throw AssertionError("$name: no load end")
            assertEquals(name, OptStatus.STATUS_FAILED, status)
            // The error is dereferenced with !!, so a failed end without error info fails the test
            // with a NullPointerException.
            assertEquals(name, OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.code, error!!.errorCode)
        }
        assertNull(NovamobAdUtil.interstitial.isReady())
        assertNull(NovamobAdUtil.nativeAd.isReady())
    }
}
