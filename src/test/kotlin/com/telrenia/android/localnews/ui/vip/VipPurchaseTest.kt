package com.telrenia.android.localnews.ui.vip

import ads.control.AdManager
import android.app.NotificationManager
import app.home.jobs.MeTab
import app.network.api.UserCenter
import app.network.api.UserServiceProvider
import app.splash.SplashViewModel
import app.splash.UserLoader
import app.toast.ToastDispatcher
import app.toast.Toaster
import billing.ack.PayHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 30: the VIP page the Me tab opens lists the backend's goods while billing's stand-in answers unpaid (no
 * Cancel, ads stay on, restoring finds no order); once the backend counts the user as VIP (set by the test),
 * the app's user load takes it and ads go off.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class VipPurchaseTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = MeTab.close()

    @Test
    fun unpaidKeepsAdsOnAndTheBackendsVipTurnsThemOff() {
        // Notifications off: the FCM token is not asked (Firebase has no project configuration under test).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        runBlocking { UserServiceProvider.requestFlow { getForYouNewsList(ForyouNewsReq("", 0, "")) }.first() }
        // From the Me tab's VIP entry; the VIP page sets the billing client up itself (the main screen may not have).
        val vip = MeTab.enter(MeTab.open(), VipActivity::class.java) { it.text9 }
        assertEquals("Me", vip.fromSource)
        StubBackend.awaitMain("the billing client") { PayHelper.initialized }

        // The backend's goods are listed; billing's stand-in has none on sale and no purchase.
        StubBackend.awaitMain("the goods") { !vip.viewModel.skusLiveData.value.isNullOrEmpty() }
        assertFalse(AdManager.isAdBlocked())
        assertFalse(vip.binding.cancelAction.isShown)
        // Restoring finds no order: the waiting dialog closes with the no-order tip.
        vip.binding.actionRecover.performClick()
        StubBackend.awaitMain("the restore's answer", { (Toaster.toastHolder as ToastDispatcher?)?.text }) {
            (Toaster.toastHolder as ToastDispatcher?)?.text == vip.getString(R.string.App_Subscribe_No_Order)
        }
        assertFalse(vip.loadingDialog!!.isShowing)

        StubBackend.server.store.setVip(UserCenter.getUser()!!.id, true)
        runBlocking { UserLoader(SplashViewModel()).loadUser() }
        assertTrue(AdManager.isAdBlocked())
    }
}
