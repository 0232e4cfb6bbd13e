package com.telrenia.android.localnews.ui.home.coupon

import app.storage.PrefStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ConsumeModel
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.localservice.servicesRow
import com.telrenia.android.localnews.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import ui.ConsumeCategoryFragment

/**
 * Job 18: the Local tab's coupons card opens the coupon page, which tabs the categories the start fetched and saved (the splash's UserLoader), and a category's
 * tab lists that category's offers.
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
        // the start (the splash's UserLoader) fetches the categories and keeps them
        StubBackend.open(SplashActivity::class.java)
        fun saved() = PrefStore.getArray("key_consume_category", ConsumeCategory::class.java).orEmpty()
        StubBackend.awaitMain("the categories saved") { saved().isNotEmpty() }
        // the Local tab's services row begins with the coupons' card
        val main = StubBackend.open(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.navigation_local
        StubBackend.awaitMain("the services row") { (servicesRow(main)?.childCount ?: 0) > 0 }
        servicesRow(main)!!.getChildAt(0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(CouponActivity::class.java.name, opened.component!!.className)
        val coupons = StubBackend.open(CouponActivity::class.java, opened)
        val page = coupons.supportFragmentManager.fragments.filterIsInstance<CouponFragment>().single()

        // stubs/stubserver/data/consume_categories.json
        val tabs = page.requireView().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Food", "Shops", "Fun"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        fun offers() = page.childFragmentManager.fragments.filterIsInstance<ConsumeCategoryFragment>()
            .firstOrNull { it.category?.name == "Food" }?.adapter?.currentList.orEmpty()
            .filterIsInstance<ConsumeModel.CouponItem>().map { it.coupon.name }
        StubBackend.awaitMain("the Food offers", { offers() }) { offers().isNotEmpty() }
        // stubs/stubserver/data/coupons.json: the coupons of type 1 (Food) in the reader's city (the stand-in places a new
        // user in its first city, Tokyo, c1), and none of another type or city
        assertEquals(listOf("Sample coupon 1 (made up)"), offers())

        // A refresh asked while a load still runs waits for it; leaving the page ends the wait.
        val food = page.childFragmentManager.fragments.filterIsInstance<ConsumeCategoryFragment>().first { it.category?.name == "Food" }
        food.isLoading = true
        food.requestRefresh()
        StubBackend.closeAll()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertFalse(food.refreshHandler.hasMessages(1))
    }
}
