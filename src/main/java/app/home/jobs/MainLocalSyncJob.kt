/*
 * Compares the followed cities in CityRepository, minus the service city, with the list kept on
 * MainLocalFragment, and rebuilds the fragment's tabs only when the comparison fails. The
 * comparison runs on the IO dispatcher and the rebuild on the main thread. Tab selection and pager
 * scrolling then run in a coroutine launched in the fragment's lifecycle scope, so they end with
 * that scope.
 */
package app.home.jobs

import home.MainLocalFragment
import androidx.lifecycle.lifecycleScope
import hotkey.CityRepository
import city.location.CityLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tasks.ScrollRunnable

class MainLocalSyncJob(private val fragment: MainLocalFragment){

    /**
     * Suspends only until the comparison and any rebuild finish; the later tab selection is
     * launched separately and is not awaited.
     */
    suspend fun run(){
        withContext(Dispatchers.IO) {
            val currentList = CityRepository.followedCityList()
            val localList = MainLocalFragment.followedCities
            // 每个条目都需与本地列表中的全部条目相同
            currentList.size == localList.size && currentList.all { current -> localList.all { current == it } }
        }.let { isSameContent ->
                // 内容不同时才重建 Tab
                withContext(Dispatchers.Main) {
                    if (!isSameContent) {
                        fragment.rebuildTabs()
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            // The pause comes after rebuildTabs and before pagerAdapter.itemCount
                            // is read; for example, 3 tabs set the shared currentTab to 1, while 1
                            // or 0 tabs set it to 0.
                            delay(200)
                            // 有多个 Tab 时切到第二个，否则切到第一个（无动画）
                            MainLocalFragment.currentTab = if (fragment.pagerAdapter.itemCount > 1) 1 else 0
                            withContext(Dispatchers.Main) {
                                try {
                                    // If binding is null, nothing is moved; any throwable from the
                                    // pager calls is caught and only printed.
                                    fragment.binding?.apply {
                                        viewPager.setCurrentItem(MainLocalFragment.currentTab, false)
                                        viewPager.post(ScrollRunnable(fragment, 6))
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }

                        }
                    }
                }
            }
    }
}

// the followed cities as the local page's tabs list them: the sorted follow list less the city the user is in
private fun CityRepository.followedCityList() =
    getFollowList().filter { it.id != CityLocator.getServiceCityId2() }

