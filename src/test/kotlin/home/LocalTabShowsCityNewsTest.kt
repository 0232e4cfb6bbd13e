package home

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsModel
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

/** Job 3: the Local tab's first page loads the current city's news from the backend into its list. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class LocalTabShowsCityNewsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun theLocalPageListsNewsOfTheCurrentCity() {
        CityLocator.setCurrentCity(false, City("Japan", "JP", 35.68, 139.69, "Tokyo", "Tokyo", "Tokyo", "Tokyo", "TYO", "100-0001", "c1"), false)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        val tab = MainLocalFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        fun news() = tab.findWeatherFragment()?.newsAdapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>()
        val end = System.currentTimeMillis() + 20_000
        while (news().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("the local page lists news", news().isNotEmpty())
        assertTrue(news().all { it.news.title.isNotEmpty() })
        assertTrue("the refresh spinner stops", tab.findWeatherFragment()?.binding?.swipeRefresh?.isRefreshing == false)
    }
}
