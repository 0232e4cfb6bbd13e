package com.telrenia.android.localnews.ui.localevent

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.city.LocalActivityAdapter
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.LocalActivityModel
import app.news.list.NewsFeedTrackEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 17: the local events page lists the backend's events of a prefecture, and a row opens that event's detail. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class LocalEventsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun theEventsOfTheAreaAreListedAndARowOpensItsDetail() {
        // The user's city is the backend's Tokyo (stubs/stubserver/data/cities.json).
        CityLocator.setCurrentCity(false, City("Japan", "JP", 35.68, 139.69, "Tokyo", "Tokyo", "Tokyo", "Tokyo", "TYO", "100-0001", "c1"), false)
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocalEventHomeActivity.startIntent(home, "Tokyo", "Feed")
        val events = Robolectric.buildActivity(LocalEventHomeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val adapter = events.binding.eventList.adapter as LocalActivityAdapter
        fun listed() = adapter.currentList.filterIsInstance<LocalActivityModel.LocalEventItem>().map { it.info }
        StubBackend.awaitMain("Tokyo's events") { listed().isNotEmpty() }
        // stubs/stubserver/data/events.json: Tokyo's three events, none of another prefecture.
        assertEquals(3, listed().size)
        assertTrue(listed().all { it.admin == "Tokyo" })
        // The rows are laid out on the page (the base toolbar once took the whole screen from them).
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((events.binding.eventList.getChildAt(0)?.height ?: 0) > 0)
        val event = listed().first { it.title == "Tokyo flea market (made-up event)" }

        // A row's tap, as the row hands it to the page's handler.
        adapter.onClickLister(events.binding.eventList, event, NewsFeedTrackEvent.CLICK_NEW_ACTIVITY_ITEM)
        val intent = shadowOf(events).nextStartedActivity
        assertEquals(LocalEventDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(LocalEventDetailActivity::class.java, intent).setup().get()
        fun places() = detail.adapter!!.currentList.filterIsInstance<LocalActivityModel.LocalEventDetailItem>()
            .flatMap { it.detailInfo.dataTable.values }
        StubBackend.awaitMain("the event's detail", { detail.adapter?.currentList }) { "Tokyo community hall" in places() }
    }
}
