/*
 * Drives the Local tab of the main screen against the stub backend. openLocalTab builds
 * MainActivity and clicks the Local navigation item. rows reads the weather fragment's adapter
 * list, and news keeps only its plain news items. Two tests pick a city, by typing a name into the
 * city search or by walking the region, area and city sheets, then check CityLocator's city name.
 * The typed-name test also checks the news shown. Two more reach the location screen through the
 * manage-cities page: one checks the regions listed, the other refuses the location permission.
 * StubBackend.closeAll() runs after each test.
 */
package home

import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.CityNetSelectBottomDialog
import app.ui.dialog.RegionPickerDialog
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/**
 * Job 3: on a first start (no city picked: the new user's own) the Local tab lists the news and the local events, whose row pages
 * through them. Job 4: a city picked in the city search becomes the current city and the Local tab shows its news;
 * the location screen (from the tab's manage-cities page) lists the location row and the bundled regions, and its
 * Location button asks for the location permission (refused for good, the permission guide opens); a region of the
 * city search lists its areas, and an area its cities to pick.
 */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class LocalTabShowsCityNewsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    /**
     * Null-safe at each step, so before the weather fragment or its adapter exists this gives an
     * empty list and the waits keep polling.
     */
    private fun rows(main: MainActivity) = main.mainLocalFragment.findWeatherFragment()?.newsAdapter?.currentList.orEmpty()

    private fun news(main: MainActivity) = rows(main).filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }

    /**
     * Clicking the navigation item's view switches tabs as a tap would.
     */
    private fun openLocalTab(): MainActivity =
        StubBackend.open(MainActivity::class.java).also { it.findViewById<View>(R.id.navigation_local).performClick() }

    @Test
    fun onAFirstStartTheLocalTabShowsNewsAndTheLocalEvents() {
        val main = openLocalTab()
        StubBackend.awaitMain("the local news and the events row on screen", { rows(main) }) {
            // The events row comes below the header rows: scroll to it, as a reader would.
            val events = rows(main).indexOfFirst { it is NewsModel.LocalActivityItem }
            // The row is scrolled into place on every poll, so it can be on screen once the list
            // has grown enough to hold it.
            if (events >= 0) main.mainLocalFragment.findWeatherFragment()?.view?.findViewById<RecyclerView>(R.id.list)?.scrollToPosition(events)
            news(main).isNotEmpty() && "Tokyo flea market (made-up event)" in StubBackend.shownTexts(main)
        }
        // No city was picked, so Tokyo here can only have come from the backend's placement of the
        // new user.
        assertEquals("the city the backend placed the new user in", "Tokyo", CityLocator.getCityName2())
    }

    @Test
    fun aCityPickedInTheCitySearchBecomesTheLocalTabsCity() {
        val main = openLocalTab()
        // The toolbar's clStart opens the city search; its intent is read back from the shadow and
        // built by StubBackend.open.
        main.mainLocalFragment.binding!!.toolbar.clStart.performClick()
        val search = StubBackend.open(CitySearchActivity::class.java, shadowOf(main).nextStartedActivity)
        search.findViewById<EditText>(R.id.input_city_key).setText("Sendai")
        val results = search.findViewById<RecyclerView>(R.id.rv_city_list)
        StubBackend.awaitMain("the search's Sendai row", { StubBackend.shownTexts(search) }) {
            "Sendai, Miyagi" in StubBackend.shownTexts(search)
        }
        // Row 0 is tapped after the wait, so the test counts on the Sendai row coming first among
        // the results.
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Picking a city finishes the search and sets the city at once, before the Local tab has
        // reloaded.
        assertTrue(search.isFinishing)
        assertEquals("Sendai", CityLocator.getCityName2())
        // Non-empty and all Sendai: a stale Tokyo item left in the list fails the wait.
        StubBackend.awaitMain("Sendai's news on the Local tab", { news(main).map { it.cityName } }) {
            news(main).isNotEmpty() && news(main).all { it.cityName == "Sendai" }
        }
    }

    @Test
    @Config(qualifiers = "h800dp")   // a screen tall enough for the regions below the location row
    fun aRegionsAreaListsItsCitiesToPick() {
        val main = openLocalTab()
        main.mainLocalFragment.binding!!.toolbar.clStart.performClick()
        val search = StubBackend.open(CitySearchActivity::class.java, shadowOf(main).nextStartedActivity)
        // list is a lambda because each sheet exists only after the previous tap; tap waits for
        // the row with the text, then clicks it.
        fun tap(list: () -> RecyclerView?, text: String) {
            Thread.sleep(300)   // the rows drop a tap within 300 ms of the last
            StubBackend.awaitMain("a row $text", { StubBackend.shownTexts(search) }) { list()?.let { StubBackend.row(it, text) } != null }
            StubBackend.row(list()!!, text)!!.performClick()
        }
        // lastOrNull takes the newest fragment of the type, the sheet just opened.
        fun sheet(type: Class<*>) = search.supportFragmentManager.fragments.lastOrNull { type.isInstance(it) }?.view?.findViewById<RecyclerView>(R.id.list_view)
        // Hokkaido is tapped twice, first on the search list, then on the region sheet, before
        // Sapporo on the city sheet.
        tap({ search.findViewById(R.id.rv_city_list) }, "Hokkaido")
        tap({ sheet(RegionPickerDialog::class.java) }, "Hokkaido")
        tap({ sheet(CityNetSelectBottomDialog::class.java) }, "Sapporo")

        assertTrue(search.isFinishing)
        assertEquals("Sapporo", CityLocator.getCityName2())
    }

    @Test
    fun theLocationScreenListsTheRegionsToPick() {
        val main = openLocalTab()
        // actionAdd opens the manage-cities page, and its llLocation row opens the location
        // screen.
        main.mainLocalFragment.binding!!.actionAdd.performClick()
        val cities = StubBackend.open(LocalFollowCitySettingsActivity::class.java, shadowOf(main).nextStartedActivity)
        cities.binding.llLocation.performClick()
        val location = StubBackend.open(LocationActivity::class.java, shadowOf(cities).nextStartedActivity)
        // The regions are loaded by the app, so the wait only needs one region's name to show.
        StubBackend.awaitMain("the regions of jp_region", { StubBackend.shownTexts(location) }) {
            "Hokkaido" in StubBackend.shownTexts(location)
        }
    }

    @Test
    fun theLocationButtonAsksForThePermissionAndARefusalOpensTheGuide() {
        val main = openLocalTab()
        main.mainLocalFragment.binding!!.actionAdd.performClick()
        val cities = StubBackend.open(LocalFollowCitySettingsActivity::class.java, shadowOf(main).nextStartedActivity)
        cities.binding.llLocation.performClick()
        val location = StubBackend.open(LocationActivity::class.java, shadowOf(cities).nextStartedActivity)
        // The view lookup turns non-null once the location row is laid out.
        StubBackend.awaitMain("the location row", { StubBackend.shownTexts(location) }) { location.findViewById<View>(R.id.btn_location) != null }
        location.findViewById<View>(R.id.btn_location).performClick()
        StubBackend.awaitMain("the permission dialog") { location.supportFragmentManager.fragments.isNotEmpty() }
        // The last fragment is taken as the dialog just shown; its allow button leads on to the
        // system request checked below.
        location.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.tv_notification_allow).performClick()
        val request = shadowOf(location).lastRequestedPermission!!
        // Only coarse location is asked for, nothing more.
        assertEquals(listOf(android.Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())

        // The denial is fed straight into the activity's result callback, as the system dialog
        // would return it.
        location.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(LocationPermissionGuideActivity::class.java.name, shadowOf(location).nextStartedActivity.component!!.className)
    }
}
