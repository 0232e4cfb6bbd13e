/*
 * Drives MainActivity from its Local tab through the add button, the city-follow settings and the
 * city search, picks the first Osaka result, then checks the Local pager for an Osaka tab listing
 * only Osaka news. Each next screen is opened with the intent the previous activity started, taken
 * from its Robolectric shadow, so the steps must run in this order.
 */
package app.localfeed

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** Job 3: a city followed from the Local tab's manage-cities search gets a tab that lists that city's news. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class FollowedCityNewsTest {

    /**
     * Reads StubBackend.server once before any test and discards the value, so whatever its first
     * access does happens ahead of the tests.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @After
    fun close() = StubBackend.closeAll()

    @Test
    fun aFollowedCitysTabListsItsNews() {
        val main = StubBackend.open(MainActivity::class.java)
        main.findViewById<View>(R.id.navigation_local).performClick()
        // the start has placed the new user (their city's news are on the tab) before they follow another city
        StubBackend.awaitMain("the Local tab's news") { !main.mainLocalFragment.findWeatherFragment()?.newsAdapter?.currentList.isNullOrEmpty() }
        main.mainLocalFragment.binding!!.actionAdd.performClick()
        val cities = StubBackend.open(LocalFollowCitySettingsActivity::class.java, shadowOf(main).nextStartedActivity)
        cities.binding.actionSearch.performClick()
        val search = StubBackend.open(CitySearchActivity::class.java, shadowOf(cities).nextStartedActivity)
        search.findViewById<EditText>(R.id.input_city_key).setText("Osaka")
        // The wait ends once the search screen shows the row text Osaka, Osaka; the current shown
        // texts are passed along as the value tied to that wait.
        StubBackend.awaitMain("the search's Osaka row", { StubBackend.shownTexts(search) }) { "Osaka, Osaka" in StubBackend.shownTexts(search) }
        search.findViewById<RecyclerView>(R.id.rv_city_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // City names of the news rows in the LocalNewsFragment named Osaka; a missing fragment,
        // adapter or list gives an empty list.
        fun osaka() = main.mainLocalFragment.childFragmentManager.fragments.filterIsInstance<LocalNewsFragment>()
            .firstOrNull { it.cityName == "Osaka" }?.adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.cityName }
        StubBackend.awaitMain("Osaka's tab with its news", { osaka() }) {
            main.mainLocalFragment.binding!!.pager.currentItem = 1
            // Page 1 is selected on every check, so a tab that appears late still becomes current;
            // isNotEmpty matters because all() on an empty list is true.
            osaka().isNotEmpty() && osaka().all { it == "Osaka" }
        }
    }
}
