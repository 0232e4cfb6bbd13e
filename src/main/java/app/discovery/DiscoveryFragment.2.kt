/*
 * Shows a list of top categories beside an expandable list of media, grouped under media
 * categories read from the MMKV cache. Category data arrives through the view model; picking a top
 * category, or the default first one, requests its media. The media observer then builds one group
 * per cached category. Follow taps go to the view model; follow results and app-wide FollowEvents
 * update the follow flags held in the adapter's data. A MediaLoadedEvent restarts the whole chain,
 * and stub views cover the empty and offline cases.
 */
package app.discovery

import app.city.CategoryAdapter
import app.city.CategoryMediaAdapter
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import animator.MediaItemAnimator
import app.resources.BaseFragment
import app.bus.AppViewModelHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.FOLLOW_FROM_DISCOVERY
import com.telrenia.android.localnews.core.eventbus.MediaLoadedEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.CategoryMediaItem
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.tencent.mmkv.MMKV
import app.ui.binding.ExpandableListBinding as FragmentDiscoveryBinding
import kotlinx.coroutines.Dispatchers
import app.language.LanguageManager
import app.network.api2.NetworkChecker
import app.network.api.UserCenter
import json.GsonProvider

class DiscoveryFragment : BaseFragment<FragmentDiscoveryBinding>() {

    private val viewModel: DiscoveryViewModel by viewModels()

    /**
     * Set by a category click or by the automatic default pick; refreshCategory treats null as
     * nothing to load and shows the empty view.
     */
    private var selectedTopCategory: NewsTopCategory? = null

    /**
     * The media whose follow request was sent last; the followResult observer flips this object's
     * follow flag.
     */
    private var selectedMedia: NewsMedia? = null
    private var reservedCount: Int = 0

    private lateinit var mediaAdapter: CategoryMediaAdapter
    private var emptyView: View? = null
    private var noNetworkView: View? = null
    /**
     * Rebuilt from scratch on each non-empty media update, so each item's index equals its place
     * among the groups that were kept.
     */
    private var categoryItems = arrayListOf<CategoryMediaItem>()
    override fun createBinding(): FragmentDiscoveryBinding =
            FragmentDiscoveryBinding.inflate(layoutInflater)

    override fun initViews() {
        // Leaves the screen without observers or adapter when there is no context.
        if (context == null) {
            return
        }

        // The media observer reads this variable, so reloading it on each category update makes
        // later groupings use the current cache.
        var mediaCategoryList: List<NewsCategory> = loadMediaCategoryList()
        viewModel.requestCategories()
        viewModel.categoriesLiveData.observe(this) {
            val allCategoryList = it as List<NewsTopCategory>?
            mediaCategoryList = loadMediaCategoryList()

            // A null or empty update keeps the adapter and selection that were already shown.
            if (allCategoryList.isNullOrEmpty()) {
                return@observe
            }

            val sortCategoryList = allCategoryList.sortedWith(TopCategoryOrderComparator())

            val categoryRmdTopList = arrayListOf<NewsTopCategory>()
            for (topCategory in sortCategoryList) {
                // Top categories with id 0 get an extra name in the default language holding the
                // recommend string.
                if (topCategory.categoryTopId == 0) {
                    categoryRmdTopList.add(topCategory)
                }
            }
            categoryRmdTopList.forEach {
                it.names.add(CategoryName(LanguageManager.defaultLanguage,
                        getString(R.string.App_Recommend)))
            }

            binding?.let { viewBinding ->
                viewBinding.rvCategory.layoutManager = LinearLayoutManager(requireContext())
                // A click replaces the selection and requests that category's media at once.
                viewBinding.rvCategory.adapter = CategoryAdapter(requireContext(), sortCategoryList) { _, data ->
                    selectedTopCategory = data
                    refreshCategory()
                }

                // Every category update resets the selection to the first sorted entry, so a
                // reload discards the user's earlier pick.
                if (sortCategoryList.isNotEmpty()) {
                    selectedTopCategory = sortCategoryList[DEFAULT_INDEX]
                    refreshCategory()
                }
            }
        }

        mediaAdapter = CategoryMediaAdapter(requireContext(), { _, bean ->
            if (bean is NewsMedia) {
                MediaHomeActivity.start(requireActivity(), bean.mediaId, false)
            }
            // Toggling a group changes how many rows follow it, so every row from its position to
            // the end is refreshed. For example, position 2 in 10 rows refreshes 8.
            if (bean is CategoryMediaItem) {
                bean.isOpen = !bean.isOpen
                mediaAdapter.notifyItemRangeChanged(bean.position, mediaAdapter.getItemCount() - bean.position)
            }
        }, { holder, media, ignore ->
            selectedMedia = media
            // Passes the media's current follow flag, with the origin constant that the
            // FollowEvent listener later skips.
            viewModel.markMediaFollow(media.mediaId, media.follow, FOLLOW_FROM_DISCOVERY)
        })

        // Flips the flag on every emission without reading the result value; any value other than
        // 1 becomes 1.
        viewModel.followResult.observe(this) {
            selectedMedia?.let {
                if (it.follow == 1) {
                    it.follow = 0
                } else {
                    it.follow = 1
                }
            }

        }

        binding?.let { viewBinding ->
            viewModel.mediasLiveData.observe(this) {
                val medias = it
                // The spinner stops on every emission, including null or empty lists, which leave
                // the old items in place.
                viewBinding.swipeRefresh.isRefreshing = false

                if (!medias.isNullOrEmpty()) {
                    categoryItems = ArrayList()

                    var index = 0
                    // Group 0 takes every media marked RECOMMEND whatever its category, while
                    // later groups match by categoryId. A recommended media can therefore show in
                    // both group 0 and its own group.
                    for (i in 0 until mediaCategoryList.size) {
                        val item = CategoryMediaItem(index, mediaCategoryList[i], true)
                        medias.forEach { media ->
                            if (i == 0) {
                                if (media.isRecommended == NewsMedia.RECOMMEND) {
                                    item.medias.add(media)
                                }
                            } else {
                                if (media.categoryId == item.category.categoryId) {
                                    item.medias.add(media)
                                }
                            }
                        }

                        // Empty groups are dropped and do not advance index. For example, cached
                        // A, B, C with B empty give A at 0 and C at 1.
                        if (item.medias.size > 0) {
                            categoryItems.add(item)
                            index++
                        }

                    }

                    mediaAdapter.refreshCategoryItem(categoryItems)
                }
            }

            viewBinding.rvMediaList.itemAnimator = MediaItemAnimator(viewBinding.rvMediaList, true)
            viewBinding.rvMediaList.adapter = mediaAdapter
            viewBinding.rvMediaList.layoutManager = LinearLayoutManager(requireContext())

            viewBinding.swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(requireContext(), R.color.c5)
            )
            // Pull-to-refresh reloads media for the current top category only, not the category
            // list.
            viewBinding.swipeRefresh.setOnRefreshListener {
                refreshCategory()
            }
        }
    }

    override fun initListeners() {
        AppViewModelHolder.getEventViewModel()?.observeEvent(
                this,
                FollowEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false) { event: FollowEvent ->
            // follows made on this screen (from = 3) are already applied to the list
            if (event.from == FOLLOW_FROM_DISCOVERY) {
                return@observeEvent
            }

            // An event can arrive before initViews has built the adapter.
            if (!::mediaAdapter.isInitialized) {
                return@observeEvent
            }

            mediaAdapter.let { adapter ->
                var categoryIndex = -1
                var mediaIndex = -1

                // break leaves only the inner loop, so a media found in several groups has every
                // copy updated. The indices keep the last match: a media in group 0 and group 2
                // ends with categoryIndex 2.
                adapter.categories.forEachIndexed { index, categoryMediaItem ->
                    for ((mediaIndex2, newsMedia) in categoryMediaItem.medias.withIndex()) {
                        if (newsMedia.mediaId == event.mediaId) {
                            newsMedia.follow = if (event.isFollow) {
                                1
                            } else {
                                0
                            }

                            mediaIndex = mediaIndex2
                            categoryIndex = index
                            break
                        }
                    }
                }

                // The media is not in any loaded group, so nothing is redrawn.
                if (mediaIndex == -1 || categoryIndex == -1) {
                    return@let
                }


                // Collapsed groups are not notified; their rows show the new flag when bound
                // again. getChildPosition may return null, which also skips the notify.
                if (adapter.isGroupExpanded(categoryIndex)) {
                    val flatPosition = adapter.getChildPosition(categoryIndex, mediaIndex)
                    if (flatPosition != null) {
                        // isFollow goes as the change payload rather than a full rebind.
                        adapter.notifyItemChanged(flatPosition,
                                event.isFollow
                        )
                    }
                }
            }


        }

        // Re-requesting categories resets the selection to the first entry and reloads its media
        // through the categories observer.
        AppViewModelHolder.getEventViewModel()?.observeEvent(
                this,
                MediaLoadedEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false) { _: MediaLoadedEvent ->
            viewModel.requestCategories()
        }
    }

    /**
     * Without a selection there is nothing to request, so the spinner has to be stopped here.
     */
    private fun refreshCategory() {
        val topCategory = selectedTopCategory
        if (topCategory == null) {
            showEmptyView(true)
            binding?.swipeRefresh?.isRefreshing = false
            return
        }
        viewModel.requestMedias(topCategory.categoryTopId)
    }


    fun showEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            // Offline with no stored fresh time, or a failed read, which counts as 0, shows the
            // no-network view. Offline with a stored time still shows the empty view.
            val isConnected = NetworkChecker.isNetworkAvailable(requireContext())
            var sp = 0L
            if (!isConnected) {
                sp = try {
                    MMKV.defaultMMKV().decodeLong("key_media_fresh_time")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
            }

            if (!isConnected && sp == 0L) {
                showNoNetworkView(true)
                return
            }

            // The stub is inflated once and kept. If that view is no longer a child of clContent,
            // the stub is inflated again.
            if (emptyView == null) {
                emptyView = binding?.emptyStub?.inflate()
            }

            binding?.let {
                if (emptyView != null && it.clContent.indexOfChild(emptyView) == -1) {
                    emptyView = binding?.emptyStub?.inflate()
                }
            }
            // The empty state hides both the list and the no-network view.
            emptyView?.visibility = View.VISIBLE
            noNetworkView?.visibility = View.GONE
            binding?.rvMediaList?.visibility = View.GONE
        } else {
            showNoNetworkView(false)
            emptyView?.visibility = View.GONE
            binding?.rvMediaList?.visibility = View.VISIBLE
        }
    }

    private fun showNoNetworkView(isNoNetwork: Boolean) {
        if (isNoNetwork) {
            if (noNetworkView == null) {
                noNetworkView = binding?.noNetworkStub?.inflate()
            }

            binding?.let {
                if (noNetworkView != null && it.clContent.indexOfChild(noNetworkView) == -1) {
                    noNetworkView = binding?.noNetworkStub?.inflate()
                }
            }

            noNetworkView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            // Unlike the empty state, the offline state leaves the media list visible.
            binding?.rvMediaList?.visibility = View.VISIBLE
        } else {
            noNetworkView?.visibility = View.GONE
            binding?.rvMediaList?.visibility = View.VISIBLE
        }
    }

    // Reads the cached media categories; a broken cache is reported and cleared
    private fun loadMediaCategoryList(): List<NewsCategory> {
        val list = ArrayList<NewsCategory>()
        var tempValue = ""
        try {
            // The count is stored under the "_array_index" key. Each entry is a JSON NewsCategory
            // under the base key followed by its index, and a failed count read gives 0 entries.
            val size = try {
                MMKV.defaultMMKV().decodeInt("key_news_media_category_list_v2_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            tempValue = ""
            for (i in 0 until size) {
                tempValue = try {
                    MMKV.defaultMMKV().decodeString("key_news_media_category_list_v2$i") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // Missing or empty entries are skipped, so the list can be shorter than the stored
                // count.
                if (!TextUtils.isEmpty(tempValue)) {
                    // A Gson parse failure throws and goes to the outer catch. Entries parsed
                    // before it stay in the list.
                    list.add(GsonProvider.getGson().fromJson<NewsCategory>(tempValue,
                            object : TypeToken<NewsCategory>() {}.type))
                }
            }
        } catch (e: Throwable) {
            // Reports the user and the last raw value read, then deletes every entry and the count
            // key. Later loads then return an empty list instead of failing again.
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("Data",
                        "MMKV getArray key key_news_media_category_list_v2, tempValue $tempValue, class ${NewsCategory::class}")
                FirebaseCrashlytics.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                val size = try {
                    MMKV.defaultMMKV().decodeInt("key_news_media_category_list_v2_array_index")
                } catch (ex: Exception) {
                    ex.toString()
                    0
                }
                for (i in 0 until size) {
                    mmkv.removeValueForKey("key_news_media_category_list_v2$i")
                }
                mmkv.removeValueForKey("key_news_media_category_list_v2_array_index")
            } catch (ex: Exception) {
                ex.toString()
            }
        }
        return list
    }

    companion object {
        /**
         * Index in the sorted top categories that is selected automatically after each category
         * update.
         */
        private const val DEFAULT_INDEX = 0
    }
}
