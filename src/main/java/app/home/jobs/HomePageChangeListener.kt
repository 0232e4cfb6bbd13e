/*
 * Switches tracking when the home ViewPager2 page changes. It stops tracking on the page recorded
 * in MainLocalFragment.currentTab, records the new position, then starts tracking on the new page.
 * Position 0 uses the weather fragment's location-news tracking, and other positions use city
 * fragments' time tracking. Each selection also launches fetchCurrentCity in the host's lifecycle
 * scope.
 */
package app.home.jobs

import home.MainLocalFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch

internal class HomePageChangeListener(private val host: MainLocalFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val currentTab = MainLocalFragment.currentTab
        if (currentTab == 0) {
            val weatherFragment = host.findWeatherFragment()
            weatherFragment?.stopLocationNewsTracking()
        } else {
            val fragment = host.findCityFragment(currentTab)
            fragment?.stopTimeTracking()
        }
        MainLocalFragment.currentTab = position

        if (position == 0) {
            val weatherFragment = host.findWeatherFragment()
            weatherFragment?.startLocationNewsTracking()
        } else {
            val cityFragment = host.findCityFragment(position)
            cityFragment?.startTimeTracking()
        }
        host.lifecycleScope.launch {
            host.fetchCurrentCity()
        }
    }
}
