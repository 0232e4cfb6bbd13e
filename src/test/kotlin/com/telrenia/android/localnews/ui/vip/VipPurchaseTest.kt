package com.telrenia.android.localnews.ui.vip

import ads.control.AdManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.network.api.UserCenter
import app.network.api.UserServiceProvider
import app.splash.SplashViewModel
import app.splash.UserLoader
import billing.ack.PayHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 30: on the VIP page, restoring purchases finds none (billing's stand-in answers unpaid) and ads stay on;
 * once the backend counts the user as VIP (set by the test), the app's user load takes it and ads go off.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class VipPurchaseTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    private fun toastTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View?) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(ShadowToast.getLatestToast()?.view)
        ShadowToast.getTextOfLatestToast()?.let { texts += it }
        return texts
    }

    @Test
    fun unpaidKeepsAdsOnAndTheBackendsVipTurnsThemOff() {
        runBlocking { UserServiceProvider.requestFlow { getForYouNewsList(ForyouNewsReq("", 0, "")) }.first() }
        // What the main screen does at start: the billing client is set up for the user.
        PayHelper.restorePayments()
        StubBackend.awaitMain("the billing client") { PayHelper.initialized }
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VipActivity.start(home, "Me")
        val vip = Robolectric.buildActivity(VipActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        vip.binding.actionRecover.performClick()
        val noOrder = vip.getString(R.string.App_Subscribe_No_Order)
        StubBackend.awaitMain("the restore's answer", { listOf(toastTexts(), ShadowToast.shownToastCount(), vip.loadingDialog?.isAdded, Thread.getAllStackTraces().values.map { st -> st.filter { e -> e.className.startsWith("app.") || e.className.startsWith("billing") || e.className.startsWith("com.android.billing") }.take(8).joinToString(" < ") }.filter { it.isNotEmpty() }) }) { noOrder in toastTexts() }
        assertFalse(AdManager.isAdBlocked())

        StubBackend.server.store.setVip(UserCenter.getUser()!!.id, true)
        runBlocking { UserLoader(SplashViewModel()).loadUser() }
        assertTrue(AdManager.isAdBlocked())
    }
}
