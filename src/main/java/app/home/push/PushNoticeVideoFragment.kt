/*
 * Shows the stored resident push news as a grid of video cards, with a hint row on top while the
 * app's notifications are off. reloadData reads the records on the IO dispatcher, drops blocked
 * news, prepends the hint when needed, then hands the rows to the adapter on the main thread and
 * picks the empty, error or content state. NoticeAdapter renders the hint with a notice view
 * holder and sends its clicks to the handler built in initViews. onResume removes the hint again
 * once notifications are on, such as after the user comes back from the settings page.
 */
package app.home.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ForecastBinding
import app.ui.binding.RefreshListBinding2
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import app.news.list.BaseListFragment
import app.news.list.NewsFeedTrackEvent
import app.util.BlockUserHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.newsdetail.NewsDetailLauncher
import app.network.api2.NetworkChecker
import ui.videodetail.VideoDetailFragment
import app.news.viewholder.NewsNoticeViewHolder

/**
 * Push 消息列表
 */
class PushNoticeVideoFragment : BaseListFragment() {

    /**
     * Opened lazily on first access, which here happens inside reloadData's IO coroutine.
     */
    val db: NewsDb by lazy {
        NewsDb.getInstance(NewsApplication.INSTANCE)
    }

    /**
     * Registered as a property so it exists before the fragment is created, as the result API
     * requires; the result itself is ignored and the hint is refreshed in onResume instead.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> }

    override fun initViews() {
        adapter = NoticeAdapter { view, data, event ->
            when (event) {
                // Opens the tapped news in the detail screen under the NoticePush_List event type;
                // a payload that is not a News is ignored.
                NewsFeedTrackEvent.CLICK_NEW -> {
                    val news = data as? News
                    if (news != null) {
                        NewsDetailLauncher.openNews(
                            requireActivity(),
                            news,
                            newsInputBean = LoadParamBean("", 0, 0L),
                            eventType = "NoticePush_List",
                        )
                    }
                }

                NewsFeedTrackEvent.CLICK_NOTICE_OPEN -> {
                    // Records that the settings page was opened before starting it; onResume later
                    // drops the hint if notifications became enabled.
                    activity?.let {
                        AppConfig2.notificationSettingsOpened = true
                        // Opens the system notification settings page of this app
                        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Android O and later read the package name from the platform's
                            // app-package extra.
                            Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                putExtra("android.provider.extra.APP_PACKAGE", it.packageName)
                            }
                        } else {
                            // Earlier releases take the package name and the app uid as separate
                            // extras.
                            Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                putExtra("app_package", it.packageName)
                                putExtra("app_uid", it.applicationInfo.uid)
                            }
                        }
                        intentLauncher.launch(intent)
                    }
                }

                else -> {}
            }
        }
        super.initViews()
        // The cast throws if the list's layout manager is not a GridLayoutManager; the hint row
        // gets 3 spans and every other row 1.
        binding?.list?.let { list ->
            (list.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanSizeLookup =
                object : androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The lookup reads the adapter's current rows on each call, and an
                        // out-of-range position gives null and so a single span.
                        val item = adapter.items.getOrNull(position)
                        return if (item is NewsModel.HintNoticeItem) 3 else 1
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Treated as enabled when the fragment has no context.
        val areNotificationsEnabled =
            context?.let {
                (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
            } ?: true

        // The hint row is filtered out only once notifications are on, and an empty adapter is
        // left alone.
        if (areNotificationsEnabled && isAdded && adapter.itemCount > 0) {
            val list = adapter.items.toMutableList()
            val newList = mutableListOf<NewsModel>().apply {
                list.forEach {
                    if (it !is NewsModel.HintNoticeItem) {
                        this.add(it)
                    }
                }
            }
            // Resubmits only when something was removed: five rows including the hint become four
            // and are submitted, while five video rows stay untouched.
            if (list.size != newList.size) {
                adapter.submitList(newList)
            }
        }
    }

    override fun reloadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val data = db.newsDao().queryResidentPush()
            // Blocked news is dropped before wrapping, so it never reaches the adapter.
            val items = data.filter { news ->
                !BlockUserHelper.isNewsBlocked(news)
            }.map { news ->
                NewsModel.CommonNewsItem(news)
            }
            val itemUiData = mutableListOf<NewsModel>().apply {
                addAll(items)
            }

            // Taken before the hint is inserted, so a list holding only the hint still counts as
            // empty.
            val isEmpty = itemUiData.isEmpty()
            // Starts as true, so without a context no hint row is added.
            var areNotificationsEnabled = true
            context?.let {
                areNotificationsEnabled =
                    (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
            }
            if (!areNotificationsEnabled) {
                // Inserted at index 0 so the hint heads the grid.
                itemUiData.add(0, NewsModel.HintNoticeItem(""))
            }
            withContext(Dispatchers.Main) {
                adapter.submitList(itemUiData)
                // Read before it is reset, so the scroll to top below happens only when this
                // reload came from a pull-to-refresh; a missing binding gives null, which is not
                // true.
                val isRefreshing = binding?.refreshLayout?.isRefreshing
                binding?.refreshLayout?.isRefreshing = false

                // With no rows, an offline device gets the error view and an online one the
                // no-new-push placeholder.
                if (isEmpty) {
                    if (!NetworkChecker.isNetworkAvailable(requireContext())) {
                        showError()
                    } else {
                        showLoading {
                            it.show(R.string.App_NoNewPush, R.drawable.no_video_red, 0)
                        }
                    }

                    // When the hint is the only row, the list is made visible again so the hint
                    // shows alongside the empty view.
                    if (!areNotificationsEnabled) {
                        binding?.list?.visibility = View.VISIBLE
                    }
                } else {
                    showContent()
                    try {
                        if (isRefreshing == true) {
                            binding?.list?.scrollToPosition(0)
                        }
                    } catch (exp: Exception) {
                        exp.printStackTrace()
                    }
                }
            }
        }
    }

    override fun refreshData() {
    }

    override fun subscribeEvents() {
    }

    override fun loadData() {
        reloadData()
    }

    /**
     * Opens the video detail screen, passing the news id and the detail fragment's class name as
     * extras.
     */
    override fun onNewsClick(news: News) {
        val context: Context = requireActivity()
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_id", news.newsId)
        intent.putExtra("intent_detail_fragment", VideoDetailFragment::class.java.name)
        context.startActivity(intent)
    }

    /**
     * Adds one extra view type for the notification hint to the grid's video adapter; its click
     * callback is the handler built in initViews.
     */
    inner class NoticeAdapter(
        val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    ) : VideoAdapter() {

        /**
         * Layout resource ids double as view types, so onCreateViewHolder can switch on them
         * directly.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items.getOrNull(position)
            return if (item is NewsModel.HintNoticeItem)
                R.layout.item_news_notice
            else
                R.layout.item_video
        }

        /**
         * The notice holder only needs its buttons wired; every other holder binds through the
         * base adapter.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is NewsNoticeViewHolder -> {
                    holder.bindNoticeButtons()
                }

                else -> super.onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                R.layout.item_news_notice -> return NewsNoticeViewHolder(
                    ForecastBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onClickLister,
                    ""
                )

                else -> return super.onCreateViewHolder(parent, viewType)
            }
        }
    }
}

// The grid adapter's rows, under the name this page reads them by.
private val BaseListFragment.VideoAdapter.items: List<NewsModel> get() = videoList

/**
 * Replaces the rows through setItems; onResume and reloadData change the grid only through this
 * call.
 */
private fun BaseListFragment.VideoAdapter.submitList(list: List<NewsModel>) = setItems(list)

// The grid page's binding (BaseListFragment inflates RefreshListBinding2), read as this page's list (BaseListFragment's grid, newsList) and refresh layout.
private val androidx.viewbinding.ViewBinding.list get() = (this as RefreshListBinding2).newsList

private val androidx.viewbinding.ViewBinding.refreshLayout get() = (this as RefreshListBinding2).refreshLayout
