/*
 * Shows a search screen for local events in the admin area and city passed in through the launch
 * intent. init reads the extras, logs where the user came from, builds the adapters and starts the
 * first loads, while initData attaches the input listeners and the LiveData observers. Those
 * observers switch between the history, hot-tag and result panels. A search goes through
 * searchKeyword, which fills the box, hides the keyboard and calls viewModel.searchEvents, and its
 * results come back through eventListLiveData. The lateinit adapters assigned in init must exist
 * before the history and hot-tag observers deliver data.
 */
package com.telrenia.android.localnews.ui.localevent

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import app.election.candidate.SpaceItemDecoration
import app.city.LocalActivityAdapter as EventSearchResultAdapter
import app.city.LocalEventTagAdapter as HotTagAdapter
import app.city.NewsExposureListener
import app.city.SearchHistoryAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.LocalActivityModel
import app.decoration.DividerDecoration
import app.ui.binding.ActivitySearchLocalEventBinding
import app.ui.dialog.SwitchClickListener
import app.home.jobs.KindedObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.localevent.actions.SearchKeywordCallback as AdRequestBuilder
import app.localevent.actions.SearchKeyListener as BasePopup
import app.localevent.actions.SearchFocusChangeListener as NativePaidListener
import app.localevent.actions.SearchClearClickListener as SearchBtnClick
import app.localevent.actions.SearchEditorActionListener
import app.localevent.actions.SearchEventViewModel
import androidx.core.content.ContextCompat
import app.util.Analytics
import app.util.dpToPx
import app.util.hideKeyboard
import app.util.isImageClickThrottled

/**
 * 活动搜索页面
 */
class SearchEventActivity : BaseNotifyActivity<ActivitySearchLocalEventBinding>() {

    companion object Launcher {
        /**
         * A null from leaves out the extra, so init reads the default 0, which matches neither
         * analytics branch and logs nothing.
         */
        fun start(activity: Activity?, from: Int?, adminName: String, cityId: String) {
            val intent = Intent(activity, SearchEventActivity::class.java)
            if (from != null) {
                intent.putExtra("INTENT_KEY_FROM", from)
            }
            intent.putExtra("INTENT_VALUE_ADMIN_NAME", adminName)
            intent.putExtra("INTENT_VALUE_CITY_ID", cityId)
            activity?.startActivity(intent)
        }
    }

    /**
     * Only 1 or 2 log a search-click event, as Event_Home or Event_tag; any other value logs
     * nothing.
     */
    private var from = 0
    var adminName = ""
    var cityId = ""

    val viewModel: SearchEventViewModel by ViewModelLazy(
        SearchEventViewModel::class,
        ViewModelStoreGetter(this),
        DefaultViewModelFactoryGetter(this)
    )
    /**
     * Holds the last key passed to searchKeyword, and the exposure listener's callback searches
     * this key again.
     */
    var searchKey = ""

    // Handler
    val delayMessage = 1
    /**
     * Runs on the main looper; init posts delayMessage to it one second after setup.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                delayMessage -> {
                }
            }
        }
    }

    lateinit var mSearchHistoryAdapter: SearchHistoryAdapter
    private lateinit var mHotTagAdapter: HotTagAdapter
    private var resultAdapter: EventSearchResultAdapter? = null
    private var newsExposureListener: NewsExposureListener? = null

    override fun initData() {
        // 搜索结果
        if (newsExposureListener == null) {
            // Built only while the field is null, so one listener instance is kept; when it fires
            // and clicks are not throttled, it searches searchKey again with updateKey false.
            newsExposureListener =
                NewsExposureListener("LocalEvent", {
                    if (!isImageClickThrottled()) {
                        searchKeyword(searchKey, false)
                    }
                }, null)
            newsExposureListener?.reset()
        }
        newsExposureListener?.let {
            binding.rvResult.addOnScrollListener(it)
        }

        // 搜索框
        binding.etKey.onFocusChangeListener = NativePaidListener(this)

        // 返回键
        binding.ivBack.setOnClickListener { super.onBackPressed() }

        // 搜索键
        binding.etKey.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )

        // The key listener, the focus listener and the editor-action listener each receive this
        // activity.
        binding.etKey.setOnKeyListener(BasePopup(this))

        // 搜索框文字变化
        binding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Reads the view's text instead of s; empty text deselects the search icon and hides
            // the result panel, but non-empty text does not show it again, which only
            // searchKeyword or a result does.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = binding.etKey.text.toString().isEmpty()
                binding.ivSearch.isSelected = !isEmpty
                if (isEmpty) {
                    binding.llyResult.visibility = View.GONE
                }
            }
        })

        // 搜索按钮
        binding.llBtn.setOnClickListener(SearchBtnClick(this))

        // 清除历史数据
        binding.ivHistoryDel.setOnClickListener(SwitchClickListener(this, 1))

        /*
         * 搜索历史
         */
        viewModel.keywordListLiveData.observe(this, KindedObserver({ list ->
            mSearchHistoryAdapter.mKeyList.clear()
            // The whole history list is replaced and fully redrawn; an empty list hides the
            // section and disables the delete icon, dimming it to 0.3 alpha.
            mSearchHistoryAdapter.mKeyList.addAll(list)

            mSearchHistoryAdapter.notifyDataSetChanged()
            if (list.isEmpty()) {
                binding.clyHistory.visibility = View.GONE
                binding.ivHistoryDel.isEnabled = false
                binding.ivHistoryDel.alpha = 0.3f
            } else {
                binding.clyHistory.visibility = View.VISIBLE
                binding.ivHistoryDel.isEnabled = true
                binding.ivHistoryDel.alpha = 1f
            }

        }, 2))

        /*
         * 搜索联想词
         */
        viewModel.searchKeyLiveData.observe(this, KindedObserver({ key ->
            if (key.isEmpty()) {
                // An empty key raises the app bar by 2dp and reloads history; a non-empty key
                // flattens it and adds the key to history.
                binding.appBarLayout.elevation = dpToPx(2f)
                viewModel.loadSearchHistory()
            } else {
                binding.appBarLayout.elevation = 0f
                viewModel.addSearchHistory(key)
            }
        }, 1))

        /*
         * 搜索结果
         */
        viewModel.eventListLiveData.observe(this, KindedObserver({ result ->
            result?.let { v ->
                binding.clyHistory.visibility = View.GONE
                binding.clyTag.visibility = View.GONE
                binding.llyResult.visibility = View.VISIBLE
                v.list?.let {
                    if (it.isNotEmpty()) {
                        // Each item is wrapped in a LocalEventItem, and submitList gets a new list
                        // from toList rather than the mutable builder.
                        binding.rvResult.scrollToPosition(0)

                        binding.tvEmptyView.visibility = View.GONE

                        binding.rvResult.visibility = View.VISIBLE
                        val eventItems = mutableListOf<LocalActivityModel.LocalEventItem>()
                        it.forEach { item ->
                            eventItems.add(LocalActivityModel.LocalEventItem(item))
                        }
                        resultAdapter?.submitList(eventItems.toList())
                    } else {
                        binding.rvResult.visibility = View.GONE
                        binding.tvEmptyView.visibility = View.VISIBLE
                    }
                }
                if (v.list.isEmpty()) {
                }
            }
        }, 1))

        /*
         * 搜索热词
         */
        viewModel.hotTagsLiveData.observe(this, KindedObserver({ result->
            result?.let { v ->
                v.list?.let {
                    if (it.isNotEmpty()) {
                        // An empty tag list is skipped, so previously shown tags stay in place.
                        mHotTagAdapter.setTags(v.list)
                    }
                }
            }
        }, 3))
    }

    fun searchKeyword(key: String?, updateKey: Boolean) {
        // Null or empty keys return here, so the default empty searchKey from init starts no
        // search.
        if (TextUtils.isEmpty(key)) {
            return
        }

        key?.let {
            // setText fires afterTextChanged, which selects the search icon; setSelection puts the
            // cursor at the end, e.g. offset 4 for "park".
            binding.etKey.setText(it)
            binding.etKey.setSelection(it.length)
            hideKeyboard()
            binding.llyResult.visibility = View.VISIBLE
            searchKey = key
            viewModel.searchEvents(key, adminName, cityId, updateKey)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On each ACTION_DOWN, the keyboard is hidden only when a focused EditText exists and the
        // touch falls outside its window bounds. For example, with left 40 and width 600 the right
        // edge is 640, so a touch at x 700 hides it. Because the comparisons are strict, edge
        // pixels count as outside.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            var shouldHide = true
            if (v is EditText) {
                val location = intArrayOf(0, 0)
                v.getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                val bottom = top + v.height
                val right = left + v.width
                if (ev.x > left && ev.x < right && ev.y > top && ev.y < bottom) {
                    //触摸的是EditText
                    shouldHide = false
                }
            } else {
                // Nothing focused, or focus on a view that is not an EditText, leaves the keyboard
                // alone.
                shouldHide = false
            }
            if (shouldHide) {
                hideKeyboard()
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(ev)
    }

    override fun init() {
        from = intent.getIntExtra("INTENT_KEY_FROM", 0)
        adminName = intent.getStringExtra("INTENT_VALUE_ADMIN_NAME") ?: ""
        cityId = intent.getStringExtra("INTENT_VALUE_CITY_ID") ?: ""
        // start never puts this extra, so launches through start leave searchKey empty.
        searchKey = intent.getStringExtra("INTENT_KEY_DEFAULT_SEARCH_KEY") ?: ""

        when (from) {
            1 -> {
                Analytics.logEvent(
                    "Event_Search_Click",
                    "From", "Event_Home"
                )
            }
            2 -> {
                Analytics.logEvent(
                    "Event_Search_Click",
                    "From", "Event_tag"
                )
            }
        }

        // 后台任务结束前禁用输入框
        lifecycleScope.launch {
            // Input stays disabled while the IO context runs with SearchEventDelayCoroutine added.
            // It is re-enabled and focused back on the main thread, unless lifecycleScope is
            // cancelled first.
            binding.etKey.isEnabled = false
            withContext(Dispatchers.IO, SearchEventDelayCoroutine())
            binding.etKey.isEnabled = true
            binding.etKey.requestFocusFromTouch()
        }

        // 初始化历史
        mSearchHistoryAdapter = SearchHistoryAdapter(AdRequestBuilder(this))
        // These adapters must be created before the observers registered in initData push history
        // or tags into them.
        mHotTagAdapter = HotTagAdapter(EventSearchTagClick(this))
        binding.rvHistory.adapter = mSearchHistoryAdapter
        // With no item animator, notifyDataSetChanged redraws the chips without change animations.
        binding.rvHistory.itemAnimator = null
        binding.rvHistory.layoutManager = FlexboxLayoutManager(this)

        // 初始化 热搜词
        binding.rvHotTag.adapter = mHotTagAdapter
        binding.rvHotTag.itemAnimator = null
        binding.rvHotTag.layoutManager = FlexboxLayoutManager(this)
        // The guard adds the 10dp spacing only when no decoration exists, so decorations do not
        // stack if init runs again.
        if (binding.rvHotTag.itemDecorationCount <= 0) {
            // 取到 间距
            val space = dpToPx(10).toInt()
            binding.rvHotTag.addItemDecoration(
                SpaceItemDecoration(space)
            )
        }

        resultAdapter = EventSearchResultAdapter(this, EventSearchItemClick)
        binding.rvResult.adapter = resultAdapter

        // The same guard applies here: a 6dp divider in color c3 is added once.
        if (binding.rvResult.itemDecorationCount <= 0) {
            binding.rvResult.addItemDecoration(
                DividerDecoration(
                    applicationContext,
                    dpToPx(6).toInt(),
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.c3
                    )
                )
            )
        }
        // 隐藏历史记录
        binding.clyHistory.visibility = View.GONE
        // This empty-key call goes straight to the view model, because searchKeyword would return
        // early on an empty key.
        viewModel.searchEvents("", adminName, cityId, false)
        // 加载热词
        viewModel.loadHotTags(adminName, cityId)
        // Queues delayMessage one second after this setup.
        handler.sendEmptyMessageDelayed(delayMessage, 1000L)
        // This runs last, after the adapters and decorations exist, and it only searches when an
        // intent key was supplied.
        searchKeyword(searchKey, true)
    }

    override fun createBinding(root: ViewGroup?): ActivitySearchLocalEventBinding {
        // The layout is inflated without attaching it to root.
        return ActivitySearchLocalEventBinding.inflate(
            this.layoutInflater, root,
            false
        )
    }

    override fun hasToolbar(): Boolean {
        // The screen supplies its own back icon, ivBack, instead of a toolbar.
        return false
    }
}
