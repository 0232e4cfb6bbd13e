/*
 * Runs a Robolectric test of AdManager from app start through one show request and then through
 * the ad-free checks. It logs in by sending the init request and applying the returned AuthModel,
 * starts AdManager, waits for the SDK and preloads ads. It then asks to show an ad on a plain
 * activity, where the request is counted, nothing is shown and the listener gets one uncompleted
 * close. Last, it changes the stored user power and the reward time in MMKV to check when isAdFree
 * is true.
 */
package ads.control

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import app.ads.AdShowListener
import app.network.api.UserCenter
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import app.newsdetail.isAdFree
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StubBackend

/** AdManager from the app's start (init) to a show request: no ad is shown, and isAdFree follows VIP and the reward window. */
@RunWith(RobolectricTestRunner::class)
class AdManagerNoFillTest {

    /**
     * Records what the show path tells the page: each close's completed flag, in order, and the
     * number of shows.
     */
    private class Closes : AdShowListener {
        val closed = mutableListOf<Boolean>()
        var shown = 0
        override fun onAdClose(p0: Boolean) { closed += p0 }
        override fun onAdShow() { shown++ }
        override fun onAdPaid(p0: Int, p1: Double) {}
        override fun onAdReward(p0: OptAdInfo?, p1: Int) {}
        override fun onAdError(errorCode: Int, errorMsg: Double) {}
    }

    /**
     * Passes vip and leftSeconds to the UserPower constructor and sets syncTime to syncedAgoMs
     * before now.
     */
    private fun power(vip: Int, leftSeconds: Long, syncedAgoMs: Long) =
        UserPower(1, vip, 0L, leftSeconds, 0, 0).apply { syncTime = System.currentTimeMillis() - syncedAgoMs }

    @Test
    fun startThenShowRequestShowsNothingAndVipOrRewardWindowIsAdFree() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        if (app !is NewsApplication) {
            NewsApplication.INSTANCE = NewsApplication().also {
                ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(it, app)
            }
        }
        // The value read is discarded; only the access matters, and it happens before the first
        // request is sent.
        StubBackend.server
        var auth: AuthModel? = null
        // Blocks until the init request completes; an error fails the test through AssertionError,
        // and the returned model is kept for UserCenter.
        runBlocking {
            UserServiceProvider.collect(UserServiceProvider.requestFlow { enterInit(InitType.createDef()) },
                RetryPolicy(false, null), { throw AssertionError(it) }) { model: AuthModel? -> auth = model }
        }
        UserCenter.applyAuthModel(auth)

        AdManager.init(app)
        // The SDK finishes its start on its own thread; the loads wait for it.
        val deadline = System.currentTimeMillis() + 10_000
        while (!AdManager.sdkInitialized && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(AdManager.sdkInitialized)
        AdManager.preloadAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertFalse(AdManager.isAdFree())
        val free = Closes()
        val requests = AdManager.requestCount
        assertFalse(AdManager.showAd(activity, "Weather_Detail", free))
        // Runs the main looper once so that any close posted to the main thread reaches the
        // listener before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(requests + 1, AdManager.requestCount)
        // Nothing to show: the page hears one close, not completed, and no show.
        assertEquals(listOf(false), free.closed)
        assertEquals(0, free.shown)
        assertFalse(AdManager.isReady())

        // A paid user (the power as the store would report it) is ad-free while the power lasts.
        UserCenter.saveAuthModel(auth!!.copy(userPower = power(1, 3600, 0)))
        assertTrue(AdManager.isAdFree())
        val vip = Closes()
        assertFalse(AdManager.showAd(activity, "Weather_Detail", vip))
        assertEquals(listOf(false), vip.closed)
        // The same one-hour power, but synced two hours ago: 3600 s left minus 7200 s elapsed
        // leaves none, and the test expects the user to be no longer ad-free.
        UserCenter.saveAuthModel(auth!!.copy(userPower = power(1, 3600, 2 * 3600_000L)))
        assertFalse(AdManager.isAdFree())

        // The reward's ad-free window: 30 minutes from its stored start.
        val now = System.currentTimeMillis()
        // Ten minutes after the stored start is inside the 30-minute window and forty minutes is
        // past it; the expired power set above is still stored, so these two checks turn on the
        // reward time alone.
        MMKV.defaultMMKV().encode("mmkv_key_reward_block_ads_benefit_time", now - 10 * 60_000L)
        assertTrue(AdManager.isAdFree())
        MMKV.defaultMMKV().encode("mmkv_key_reward_block_ads_benefit_time", now - 40 * 60_000L)
        assertFalse(AdManager.isAdFree())
    }
}
