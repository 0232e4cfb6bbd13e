/*
 * Shows a paged list of map event news for one category and location, requested with parameters
 * taken from the fragment's arguments. loadData starts a coroutine on the IO dispatcher that
 * builds a request flow, attaches an error handler and collects it with a success handler, all
 * three created with this fragment. handlePageResponse stores each page's news in the local
 * database, appends the stored copies to the accumulated items, inserts ad rows and posts the list
 * to a LiveData that initEvents observes and submits to the adapter. The paging token, hasMore
 * flag and items list are shared by these methods and reset on refresh. init also checks whether
 * the category is followed and may show a follow popup.
 */
package com.telrenia.android.localnews.ui.maps

import app.ui.binding.NewsListBinding
import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.network.api.UserServiceProvider
import app.news.list.BaseNewsListFragment
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import app.maps.event.ScrollToTopRunnable
import app.maps.event.ShowFollowPopRunnable
import hotkey.NewsTagRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.api2.NetworkChecker
import app.util.BlockUserHelper
import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler
import kotlinx.coroutines.flow.catch

class EventNewsListFragment : BaseNewsListFragment("CrimeMap_Event") {

    val TAG = "EventNewsListFragment"

    private val db by lazy { NewsDb.getInstance() }

    /**
     * Each default after the elvis operator applies only when there is no arguments bundle; a
     * bundle missing a key gives 0, 0.0 or null from Bundle instead.
     */
    internal val scene: Int by lazy { arguments?.getInt("KEY_SCENE") ?: 1 }
    internal val reportType: Int by lazy { arguments?.getInt("KEY_REPORT_TYPE") ?: 1 }
    internal val topCategory: String by lazy { arguments?.getString("KEY_TOP_CATEGORY") ?: "" }
    internal val category: String by lazy { arguments?.getString("KEY_CATEGORY") ?: "" }
    internal val lat: Double by lazy { arguments?.getDouble("KEY_LAT") ?: 0.0 }
    internal val lon: Double by lazy { arguments?.getDouble("KEY_LON") ?: 0.0 }
    internal val country: String by lazy { arguments?.getString("KEY_COUNTRY") ?: "" }
    internal val adminName: String by lazy { arguments?.getString("KEY_ADMIN_NAME") ?: "" }
    internal val cityName: String by lazy { arguments?.getString("KEY_CITY_NAME") ?: "" }
    internal val cityId: String by lazy { arguments?.getString("KEY_CITY_ID") ?: "" }
    internal val forCity: Int by lazy { arguments?.getInt("KEY_FOR_CITY") ?: 1 }

    /**
     * Paging cursor sent with the next request; empty means the first page.
     */
    internal var token = ""
    /**
     * Set false when a response has no token, which stops further non-refresh loads until
     * refreshData resets it.
     */
    private var hasMore = true
    private var loadJob: Job? = null
    /**
     * Accumulates stored news across pages; cleared only inside a refreshing load coroutine.
     */
    private val items: ArrayList<NewsModel> = ArrayList()
    private val newsLiveData: MutableLiveData<List<NewsModel>> = MutableLiveData()

    companion object {
        // Each value is stored under the same key the lazy fields above read, so the keys must
        // stay in step.
        fun newInstance(
            scene: Int,
            reportType: Int,
            topCategory: String,
            category: String,
            lat: Double,
            lon: Double,
            country: String,
            adminName: String,
            cityName: String,
            cityId: String,
            forCity: Int,
        ): BaseNewsListFragment {
            val fragment = EventNewsListFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_SCENE", scene)
            bundle.putInt("KEY_REPORT_TYPE", reportType)
            bundle.putString("KEY_TOP_CATEGORY", topCategory)
            bundle.putString("KEY_CATEGORY", category)
            bundle.putDouble("KEY_LAT", lat)
            bundle.putDouble("KEY_LON", lon)
            bundle.putString("KEY_COUNTRY", country)
            bundle.putString("KEY_ADMIN_NAME", adminName)
            bundle.putString("KEY_CITY_NAME", cityName)
            bundle.putString("KEY_CITY_ID", cityId)
            bundle.putInt("KEY_FOR_CITY", forCity)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun init() {
        super.init()

        val currentBinding = binding

        if (currentBinding == null) {
            return
        }

        // The follow check needs a category, so an empty one skips it.
        if (category.isEmpty()) {
            return
        }

        lifecycleScope.launch {
            val followed = withContext(Dispatchers.IO) {
                // getFollow runs first and its result is discarded; only hasFollowTag decides
                // whether the popup is offered.
                NewsTagRepository.getFollow()
                NewsTagRepository.hasFollowTag(category)
            }
            if (!followed) {
                // Activity and binding are checked again after the IO switch because the view may
                // be gone by then; the pre-draw listener runs the popup once, just before the
                // root's next draw.
                if (activity?.isFinishing != true && activity?.isDestroyed != true) {
                    val latestBinding = binding
                    if (latestBinding != null) {
                        val root = latestBinding.root
                        OneShotPreDrawListener.add(
                            root, ShowFollowPopRunnable(root, this@EventNewsListFragment, latestBinding)
                        )
                    }
                }
            }
        }
    }

    fun loadData(isRefresh: Boolean) {
        // The running job is kept before cancelling so the new coroutine can join it. A cancelled
        // job is no longer active, so a refresh always passes the isActive check, while a plain
        // load is skipped if one is running.
        val previousJob = if (isRefresh) loadJob else null
        if (isRefresh) {
            token = ""
            hasMore = true
            loadJob?.cancel()
        }
        if (!hasMore) {
            return
        }
        if (loadJob?.isActive == true) {
            return
        }
        loadJob = lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            if (isRefresh) {
                // Waiting for the old job before clearing items keeps a late page from the
                // cancelled load out of the refreshed list.
                previousJob?.join()
                token = ""
                hasMore = true
                items.clear()
            }
            val requestFlow = UserServiceProvider.requestFlow(request = RequestParamsBuilder(this@EventNewsListFragment))
            val newFlowList = requestFlow.catch(ErrorHandler(this@EventNewsListFragment))
            UserServiceProvider.collect(newFlowList, onSuccess = PageResponseHandler(this@EventNewsListFragment))
        }
    }

    /**
     * A null response changes nothing but still re-posts the current items, so the observer stops
     * the refresh spinner.
     */
    internal suspend fun handlePageResponse(response: PageResponse<News>?) {
        if (response != null) {
            if (TextUtils.isEmpty(response.token)) {
                hasMore = false
            } else {
                hasMore = true
                token = response.token
            }
            if (!response.list.isNullOrEmpty()) {
                // Blocked users are removed and duplicate ids within the page dropped; each news
                // is then saved and read back, and only rows found in the database are shown, as
                // the saved copy.
                val newsList = response.list
                    .filter { !BlockUserHelper.isBlocked(it) }
                    .distinctBy { it.newsId }
                for (news in newsList) {
                    news.resetNewsId()
                    news.type = NewsModel.TYPE_CRIMEMAP_EVENT
                    db.newsDao().insertOrUpdate(news, false, false)
                    val saved = db.newsDao().getNewsById(news.newsId)
                    if (saved != null) {
                        saved.getRealPostContent()
                        saved.type = NewsModel.TYPE_CRIMEMAP_EVENT
                        val item = NewsModel.CommonNewsItem(saved)
                        item.detailMode = true
                        items.add(item)
                    }
                }
            }
        }

        // Removes items repeated across pages; the cast holds because only CommonNewsItem objects
        // are added to items.
        val models = items
            .distinctBy { (it as NewsModel.CommonNewsItem).news.newsId }
            .toMutableList()

        // Falls back to MODE_HALF if reading the stored browser mode throws.
        val browserMode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
        } catch (e: Exception) {
            e.toString()
            BrowserModeActivity.MODE_HALF
        }
        val interval = if (browserMode == BrowserModeActivity.MODE_BIG) 3 else 5

        // An ad follows the first item and then every `interval` items
        val result = ArrayList<NewsModel>()
        // With interval 5 and 12 models, ads follow index 0 (First), index 5 (followup_1) and
        // index 10 (followup_2); with interval 3 they follow indices 0, 3, 6 and 9.
        models.forEachIndexed { index, model ->
            result.add(model)
            if (index + 1 == 1) {
                result.add(NewsModel.AdItem("CrimeMap_EventList_First"))
            }
            if (index != 0 && index % interval == 0) {
                result.add(NewsModel.AdItem("CrimeMap_EventList_followup_${index / interval}"))
            }
        }
        // postValue is used because this runs on the IO dispatcher.
        newsLiveData.postValue(result)
    }

    override fun loadData() {
        loadData(false)
    }

    /**
     * Retry continues from the current token rather than starting over.
     */
    override fun onRetry() {
        loadData(false)
    }

    override fun refreshData() {
        loadData(true)
    }

    override fun getSourceTag(): String {
        return ""
    }

    override fun initEvents() {
        // The refreshing state is read before the spinner is cleared and passed to
        // ScrollToTopRunnable; an empty or null list instead updates the empty state once the
        // adapter has applied it.
        newsLiveData.observe(this) { newsModelFlow ->
            val currentBinding = binding as NewsListBinding?
            val wasRefreshing = currentBinding?.swipeRefresh?.isRefreshing ?: false
            currentBinding?.swipeRefresh?.isRefreshing = false
            adapter?.showAds = true
            if (newsModelFlow == null || newsModelFlow.isEmpty()) {
                adapter?.submitList(newsModelFlow) { updateEmptyState() }
            } else {
                adapter?.submitList(newsModelFlow, ScrollToTopRunnable(wasRefreshing, this))
            }
        }
    }

    fun updateEmptyState() {
        // With no items, an offline device gets the error view and an online one the loading view.
        if (adapter?.itemCount == 0) {
            if (!NetworkChecker.isNetworkAvailable(requireContext())) {
                showError()
            } else {
                showLoading()
            }
        } else {
            showContent()
        }
    }
}
