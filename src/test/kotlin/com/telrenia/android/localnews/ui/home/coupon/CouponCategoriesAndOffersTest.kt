package com.telrenia.android.localnews.ui.home.coupon

import androidx.fragment.app.FragmentActivity
import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy
import app.splash.CancellationFilter
import app.splash.CityRequest
import app.splash.ConsumeCategorySaver
import app.splash.ErrorLogger
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.ConsumeModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import ui.ConsumeCategoryFragment

/**
 * Job 18: the coupon page tabs the categories the start fetched and saved (CityRequest into ConsumeCategorySaver, as
 * the splash's UserLoader joins them), and a category's tab lists that category's offers.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class CouponCategoriesAndOffersTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun theCategoriesAreTabbedAndTheFirstListsItsOffers() {
        runBlocking {
            UserServiceProvider.collect(UserServiceProvider.requestFlow(request = CityRequest),
                RetryPolicy(true, CancellationFilter()), ErrorLogger, ConsumeCategorySaver::save)
        }
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CouponActivity.start(home)
        val coupons = StubBackend.open(CouponActivity::class.java, shadowOf(home).nextStartedActivity)
        val page = coupons.supportFragmentManager.fragments.filterIsInstance<CouponFragment>().single()

        // stubs/stubserver/data/consume_categories.json
        val tabs = page.requireView().findViewById<TabLayout>(com.telrenia.android.localnews.jp.R.id.tab_layout)
        assertEquals(listOf("Food", "Shops", "Fun"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        fun offers() = page.childFragmentManager.fragments.filterIsInstance<ConsumeCategoryFragment>()
            .firstOrNull { it.category?.name == "Food" }?.adapter?.currentList.orEmpty()
            .filterIsInstance<ConsumeModel.CouponItem>().map { it.coupon.name }
        StubBackend.awaitMain("the Food offers", { offers() }) { offers().isNotEmpty() }
        // stubs/stubserver/data/coupons.json: the coupons of type 1 (Food), and none of another type
        assertEquals(listOf(1, 4, 7, 10).map { "Sample coupon $it (made up)" }, offers())
    }
}
