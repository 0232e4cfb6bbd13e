package com.telrenia.android.localnews.ui.maps

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.FragmentActivity
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread

/**
 * Job 15: the map icon opens the safety map, which loads the city's incidents of yesterday; its report button shows
 * the city's totals by crime type, and a type opens the news of its incidents, each opening its detail; the report's
 * period picker switches it to the last 30 days.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class SafetyMapTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun theMapLoadsTheCitysIncidentsAndTheReportOpensTheirNews() {
        // The start's sign-in stores the new user's city (none yet); the user then picks Tokyo.
        StubBackend.awaitMain("the start's sign-in") { CityLocator.hasCity() }
        CityLocator.setCurrentCity(false, City("Japan", "JP", 35.68, 139.69, "Tokyo", "Tokyo", "Tokyo", "Tokyo", "TYO", "100-0001", "c1"), false)
        val home = StubBackend.open(FragmentActivity::class.java)
        SafetyMapActivity.launchFromIcon(home)
        val map = StubBackend.open(SafetyMapActivity::class.java, shadowOf(home).nextStartedActivity)
        // The stand-in's Tokyo had three incidents yesterday, two of them at one spot: two markers.
        StubBackend.awaitMain("the map's incidents", { map.viewModel.safeEvents.value }) { !map.viewModel.safeEvents.value.isNullOrEmpty() }
        assertEquals(listOf(1, 2), map.viewModel.safeEvents.value!!.values.map { it.size }.sorted())

        map.binding.actionSafeReport.performClick()
        val report = StubBackend.open(SafetyReportActivity::class.java, shadowOf(map).nextStartedActivity)
        StubBackend.awaitMain("the report", { StubBackend.shownTexts(report) }) { report.adapter.itemCount > 0 }
        assertEquals(report.getString(R.string.App_Map_Report_Sum) + ": 3", report.binding.tvTotal.text.toString())

        val rows = (0 until report.binding.rvList.childCount).map { report.binding.rvList.getChildAt(it) }
        rows.first { it.findViewById<TextView>(R.id.tv_name).text == report.getString(R.string.App_Map_Crimetype2) }.performClick()
        val news = StubBackend.open(EventNewsListActivity::class.java, shadowOf(report).nextStartedActivity)
        StubBackend.awaitMain("the theft's news", { StubBackend.shownTexts(news) }) {
            "Police look into a bicycle theft near a station in Tokyo" in StubBackend.shownTexts(news)
        }
        // The story opens its detail.
        val list = news.supportFragmentManager.fragments.filterIsInstance<EventNewsListFragment>().single()
        list.view!!.findViewById<RecyclerView>(R.id.news_list).getChildAt(0).performClick()
        assertEquals(NewsDetailActivity::class.java.name, shadowOf(news).nextStartedActivity.component!!.className)
        // A page request that fails (its error handler on the request's thread) stops the spinner and keeps the rows loaded so far.
        val refresh = list.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        refresh.isRefreshing = true
        thread { runBlocking { ErrorHandler(list)(FlowCollector { }, IOException("no network")) } }.join()
        StubBackend.awaitMain("the refresh to stop") { !refresh.isRefreshing }
        assertTrue("Police look into a bicycle theft near a station in Tokyo" in StubBackend.shownTexts(news))

        report.binding.llDay.performClick()
        val periods = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recycler_view)
        StubBackend.awaitMain("the periods") { StubBackend.row(periods, "Last 30 days") != null }
        StubBackend.row(periods, "Last 30 days")!!.performClick()
        // Tokyo's incidents of the last 30 days in the stand-in's data.
        val total = report.getString(R.string.App_Map_Report_Sum) + ": 9"
        StubBackend.awaitMain("the 30 days' report", { report.binding.tvTotal.text }) { report.binding.tvTotal.text.toString() == total }
        assertEquals("Last 30 days", report.binding.tvDay.text.toString())

        // A reload's start step turns the pickers off; the request then fails (its error handler runs on the request's
        // thread): the pickers come back with the error view.
        report.binding.llCity.isEnabled = false
        report.binding.llDay.isEnabled = false
        thread { LoadDataErrorHandler(report)(IOException("no network")) }.join()
        StubBackend.awaitMain("the pickers back") { report.binding.llCity.isEnabled && report.binding.llDay.isEnabled }
        assertTrue(SafetyReportActivity.getHelper(report).isShown)
    }
}
