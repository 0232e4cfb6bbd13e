package com.telrenia.android.localnews.ui.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.city.CityAdapter
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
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
import java.time.Duration

/** Job 4: "change location" opens the city search; a typed name lists the backend's cities and a tap makes one current. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class CitySearchChangesLocationTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchingAndTappingACityMakesItTheCurrentCity() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LocationActivity.startCitySearch(host, CitySearchActivity.SOURCE_ME_PAGE)
        val screen = Robolectric.buildActivity(CitySearchActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        screen.findViewById<EditText>(R.id.input_city_key).setText("Osaka")
        val list = screen.findViewById<RecyclerView>(R.id.rv_city_list)
        // A city row of the search's results (the list shown before them, and the search's report row, name Osaka too).
        fun osakaRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            list.adapter === screen.searchAdapter && list.getChildViewHolder(row) is CityAdapter.CityViewHolder &&
                texts(row).any { it.contains("Osaka") }
        }
        val end = System.currentTimeMillis() + 15_000
        while (osakaRow() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        osakaRow()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("c2", CityLocator.getCurrentCity().serviceCityId)
        assertEquals("Osaka", CityLocator.getDisplayCityName2())
        assertTrue(screen.isFinishing)
    }
}
