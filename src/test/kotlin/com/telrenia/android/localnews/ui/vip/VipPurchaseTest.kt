package com.telrenia.android.localnews.ui.vip

import ads.control.AdManager
import android.app.NotificationManager
import androidx.fragment.app.FragmentActivity
import app.network.api.UserCenter
import app.network.api.UserServiceProvider
import app.splash.SplashViewModel
import app.splash.UserLoader
import billing.ack.PayHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 30: the VIP page lists the backend's goods while billing's stand-in answers unpaid, and ads stay on;
 * once the backend counts the user as VIP (set by the test), the app's user load takes it and ads go off.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class VipPurchaseTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun unpaidKeepsAdsOnAndTheBackendsVipTurnsThemOff() {
        // Notifications off: the FCM token is not asked (Firebase has no project configuration under test).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        runBlocking { UserServiceProvider.requestFlow { getForYouNewsList(ForyouNewsReq("", 0, "")) }.first() }
        // What the main screen does at start: the billing client is set up for the user.
        PayHelper.restorePayments()
        StubBackend.awaitMain("the billing client") { PayHelper.initialized }
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VipActivity.start(home, "Me")
        val vip = Robolectric.buildActivity(VipActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // The backend's goods are listed; billing's stand-in has none on sale and no purchase.
        StubBackend.awaitMain("the goods") { !vip.viewModel.skusLiveData.value.isNullOrEmpty() }
        assertFalse(AdManager.isAdBlocked())

        StubBackend.server.store.setVip(UserCenter.getUser()!!.id, true)
        runBlocking { UserLoader(SplashViewModel()).loadUser() }
        assertTrue(AdManager.isAdBlocked())
    }
}
