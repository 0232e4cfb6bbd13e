package com.telrenia.android.localnews.ui.localservice

import androidx.recyclerview.widget.RecyclerView
import app.newslist.LocalHeaderHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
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
import start.StubBackend.awaitMain

/** Job 18: the Local tab heads its feed with the city's services; a service opens its page, "more" lists them all. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class LocalServicesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aServiceOpensItsPageAndMoreListsTheServices() {
        val main = StubBackend.open(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.navigation_local
        fun row() = servicesRow(main)
        awaitMain("the services row", { main.mainLocalFragment.findWeatherFragment()?.newsAdapter?.currentList?.take(3) }) { (row()?.childCount ?: 0) == 5 }

        // The first service (the stand-in's "Garbage day") opens its page; the last card, "more", the services page.
        row()!!.getChildAt(0).performClick()
        val link = shadowOf(main).nextStartedActivity
        assertEquals(NewsLinkActivity::class.java.name, link.component!!.className)
        assertEquals("https://services.example/garbage-day", link.getStringExtra("intent_key_link_url"))
        row()!!.getChildAt(4).performClick()
        val more = shadowOf(main).nextStartedActivity
        assertEquals(LocalServicesListActivity::class.java.name, more.component!!.className)

        val list = StubBackend.open(LocalServicesListActivity::class.java, more)
        assertFalse(list.isFinishing)
        awaitMain("the services page's grid") { list.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 5 }
    }
}

/** The Local tab's services row (its local_service_list), scrolled to; null until the feed holds it. */
internal fun servicesRow(main: MainActivity): RecyclerView? {
    val page = main.mainLocalFragment.findWeatherFragment()
    val at = page?.newsAdapter?.currentList.orEmpty().indexOfFirst { it is NewsModel.LocalHeaderItem }
    if (at < 0) return null
    page?.binding?.list?.scrollToPosition(at)   // the row may lie below this small screen's first rows
    val holder = page?.binding?.list?.findViewHolderForAdapterPosition(at) as? LocalHeaderHolder
    return holder?.binding?.root?.findViewById(R.id.local_service_list)
}
