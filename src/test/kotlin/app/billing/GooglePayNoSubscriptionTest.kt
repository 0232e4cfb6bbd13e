/*
 * The test signs a user in against the stub backend, starts billing through PayHelper, and checks
 * that no subscription is owned and the user is not VIP. The order matters: MMKV storage, then an
 * application instance, the backend, the sign-in, and billing last. When Robolectric's application
 * is not a NewsApplication, one is built and given Robolectric's application as its base context
 * by reflection. Billing initializes off the test thread, so the test polls for it and then idles
 * the main looper for the answers posted there.
 */
package app.billing

import android.content.ContextWrapper
import android.os.Looper
import ads.shared.SharedAdHolder
import app.network.api.UserCenter
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import billing.ack.PayHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.InitType
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StubBackend

/** Billing as the app starts it for a signed-in user (PayHelper, GooglePayManager) finds no owned subscription. */
@RunWith(RobolectricTestRunner::class)
class GooglePayNoSubscriptionTest {

    @Test
    fun restoredPaymentsFindNoOwnedSubscription() {
        val app = RuntimeEnvironment.getApplication()
        // Storage has to be initialized before any code below reads it.
        MMKV.initialize(app)
        if (app !is NewsApplication) {
            NewsApplication.INSTANCE = NewsApplication().also {
                // Sets the private base of ContextWrapper so the hand-built application forwards
                // its context calls to Robolectric's application.
                ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(it, app)
            }
        }
        // Read only for its side effect; the value is discarded.
        StubBackend.server
        runBlocking {
            // No retries are allowed, any error fails the test, and the auth result is applied to
            // UserCenter so billing starts for a signed-in user.
            UserServiceProvider.collect(UserServiceProvider.requestFlow { enterInit(InitType.createDef()) },
                RetryPolicy(false, null), { throw AssertionError(it) }) { model: AuthModel? -> UserCenter.applyAuthModel(model) }
        }

        PayHelper.restorePayments()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s, because initialization finishes on another thread.
        while (!PayHelper.initialized && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(PayHelper.initialized)
        // The connection and the start's purchase check answer on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = SharedAdHolder.instance.loader
        assertTrue(manager.stateManager.connected)
        var owned: List<String>? = null
        manager.queryPurchaseHistory("subs") { owned = it }
        shadowOf(Looper.getMainLooper()).idle()
        // `owned` stays null if the callback never runs, so comparing it with an empty list tells
        // "no answer" apart from "no subscriptions".
        assertEquals(emptyList<String>(), owned)
        // An unknown product type is answered at once, without a query.
        var unknown: List<String>? = null
        manager.queryPurchaseHistory("lifetime") { unknown = it }
        // No looper idle is needed here, because the callback already ran during the call.
        assertEquals(emptyList<String>(), unknown)
        assertFalse(UserCenter.isVip)
    }
}
