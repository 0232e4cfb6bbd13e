/*
 * Runs the news search screen: it reads a launch source and default keyword from the intent, logs
 * where search was opened from, wires the keyword field, history chips, result pager and tabs,
 * then runs a first search. performSearch is the single path for running a query: it fills the
 * field, hides the keyboard, shows the results panel and hands the key to SearchViewModel. The
 * view model's searchKeyword then drives history saving and search events, while keywordHistory
 * refills the history adapter. The keywordHistory observer in initData relies on
 * mSearchHistoryAdapter, which is only assigned in init.
 */
package com.telrenia.android.localnews.ui.news.search

import app.bus.observeEvent
import app.city.SearchHistoryAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.event.SearchEvent
import app.ui.binding.FragmentNewsTabsBinding
import format.CommentCountFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.dialog.ActionClickListener
import app.ui.dialog.SwitchClickListener
import hotkey.NewsTagRepository
import app.search.ClickActionListener
import app.search.KeyEnterListener
import app.search.SearchEditorActionListener
import app.search.SearchFocusListener
import app.search.SearchViewModel
import app.topnews.ui.TopNewsFragment
import app.util.Analytics
import app.util.AppDispatchers as CoroutineHelper
import app.util.StoreNavigator
import app.util.dpToPx
import app.util.setThrottledClickListener

class SearchActivity : BaseNotifyActivity<FragmentNewsTabsBinding>() {
    private val viewModelDelegate = viewModels<SearchViewModel>()
    private lateinit var mSearchHistoryAdapter: SearchHistoryAdapter
    /**
     * Launch origin read from INTENT_KEY_FROM, 0 when absent; the value 5 also decides whether the
     * first search counts as a hot key.
     */
    private var fromSource: Int = 0
    /**
     * Holds the keyword of the last search passed to the view model, seeded from the intent's
     * default key or an empty string.
     */
    var searchKey: String = ""
    /**
     * Message code posted with a delay in init and matched in topNewsHandler.
     */
    internal val topNewsMessageWhat = 1

    // Logs the top news impression once the delayed message arrives.
    internal val topNewsHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == topNewsMessageWhat) {
                Analytics.logSubEvent("TopNews_Show", "From", "Search")
            }
        }
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun createBinding(container: ViewGroup?): FragmentNewsTabsBinding {
        return FragmentNewsTabsBinding.inflate(layoutInflater, container, false)
    }

    override fun initData() {
        // Follow-tag events are received from the CREATED state onward on the main thread, and
        // each one is handled in a coroutine on lifecycleScope, so the work is cancelled with the
        // activity.
        observeEvent<FollowTagEvent>(Dispatchers.Main.immediate, Lifecycle.State.CREATED, false) { event ->
            lifecycleScope.launch {
                handleFollowTag(this@SearchActivity, event)
            }
        }

        binding.btnFollow.setThrottledClickListener {
            // Saving runs in a standalone IO scope with the shared exception handler, so it is not
            // tied to the activity's lifecycle and is not cancelled when the screen closes.
            CoroutineScope(Dispatchers.IO + CoroutineHelper.exceptionHandler).launch {
                saveSearchTag(this@SearchActivity)
            }
        }
        binding.etKey.onFocusChangeListener = SearchFocusListener(this)
        binding.ivBack.setOnClickListener(ClickActionListener(this, 0))
        binding.etKey.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.etKey.setOnKeyListener(KeyEnterListener(this, 0))
        binding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field itself rather than s; any text selects the search icon, but
                // results only appear through performSearch, while clearing the field hides the
                // results panel.
                val empty = binding.etKey.text.toString().isEmpty()
                binding.ivSearch.isSelected = !empty
                if (empty) {
                    binding.llyResult.isVisible = false
                }
            }
        })
        binding.llBtn.setOnClickListener(SwitchClickListener(this, 2))
        binding.ivHistoryDel.setOnClickListener(ActionClickListener(this, 2))
        // Each emitted history list replaces the adapter's list wholesale and redraws it; an empty
        // history disables the delete button and dims it to 30% opacity.
        viewModel.keywordHistory.observe(this) { list ->
            mSearchHistoryAdapter.mKeyList.clear()
            mSearchHistoryAdapter.mKeyList.addAll(list)
            mSearchHistoryAdapter.notifyDataSetChanged()
            if (list.isEmpty()) {
                binding.ivHistoryDel.isEnabled = false
                binding.ivHistoryDel.alpha = 0.3f
            } else {
                binding.ivHistoryDel.isEnabled = true
                binding.ivHistoryDel.alpha = 1f
            }
        }

        // An empty keyword is the idle state: the app bar gets a 2dp shadow and history is
        // reloaded; any other keyword is saved to history and reported as both a "news" and a
        // "channel" search.
        viewModel.searchKeyword.observe(this) {
            if (it.isEmpty()) {
                binding.appBarLayout.elevation = dpToPx(2f)
                viewModel.searchHistory()
            } else {
                binding.appBarLayout.elevation = 0f
                viewModel.addSearchHistory(it)
                SearchEvent.onSearchEvent("news", it)
                SearchEvent.onSearchEvent("channel", it)
            }
        }
    }

    /**
     * Null or empty keys return without touching the UI or the view model.
     */
    fun performSearch(key: String?, isHotKey: Boolean) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        key?.let {
            // The hot-word banner is shown only for hot keys whose tag is not already followed;
            // otherwise it is hidden.
            if (isHotKey && !NewsTagRepository.hasFollowTag(key)) {
                binding.flyHotKey.isVisible = true
                binding.tvHotWord.text = key
            } else {
                binding.flyHotKey.isVisible = false
            }
            binding.etKey.setText(key)
            // Puts the caret after the text, e.g. "rain" leaves it at position 4.
            binding.etKey.setSelection(key.length)
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(binding.etKey.windowToken, 0)
            }
            binding.llyResult.isVisible = true
            // Results replace the top news block, which stays hidden for the rest of the screen's
            // life once a search runs.
            binding.topNewsLl.isVisible = false
            searchKey = key
            viewModel.setSearchKey(searchKey, isHotKey)
        }
    }

    // Hides the soft keyboard when a touch starts outside the focused EditText.
    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked; the bounds test counts the edges as outside, so with the
        // field at left 0 and width 300 a touch at x = 300 hides the keyboard. The event is always
        // passed on afterward.
        var callManual = e?.action == MotionEvent.ACTION_DOWN
        if (callManual) {
            val focusView = currentFocus
            if (focusView != null && focusView is EditText && e != null) {
                val location = intArrayOf(0, 0)
                focusView.getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                val bottom = focusView.height + top
                val right = left + focusView.width
                callManual = e.x <= left || e.x >= right || e.y <= top || e.y >= bottom
            } else {
                callManual = false
            }
            if (callManual) {
                val imm =
                        this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(binding.etKey.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(e)
    }

    /**
     * Reads the launch extras and logs one analytics event per known source; sources 0 and 4 log
     * nothing.
     */
    override fun init() {
        fromSource = intent.getIntExtra("INTENT_KEY_FROM", 0)
        searchKey = intent.getStringExtra("INTENT_KEY_DEFAULT_SEARCH_KEY") ?: ""
        when (fromSource) {
            1 -> Analytics.logEvent("Home_Search_Click")
            2 -> Analytics.logEvent("Discover_Search_Click")
            3 -> Analytics.logEvent("Tags_Search_Click")
            5 -> Analytics.logEvent("Hot_Words_Search_Click")
        }

        // The field stays disabled while searchDelay runs on the IO dispatcher and is re-enabled
        // back on the main thread once it returns.
        lifecycleScope.launch {
            binding.etKey.isEnabled = false
            withContext(Dispatchers.IO) {
                searchDelay()
            }
            binding.etKey.isEnabled = true
        }
        mSearchHistoryAdapter = SearchHistoryAdapter { _, key ->
            performSearch(key, false)
        }
        binding.rvHistory.apply {
            adapter = mSearchHistoryAdapter
            // With no item animator, the full-list refreshes from the history observer redraw
            // without item animations.
            itemAnimator = null
            layoutManager = FlexboxLayoutManager(this@SearchActivity)
        }
        binding.pagerResult.apply {
            StoreNavigator.increaseTouchSlop(this)
            adapter = SearchPagerAdapter(this@SearchActivity)
        }
        TabLayoutMediator(
                binding.tblResult as com.google.android.material.tabs.TabLayout,
                binding.pagerResult,
                true,
                true,
                CommentCountFormatter(this)
        ).attach()
        // Keeps one page on each side of the current result page alive.
        binding.pagerResult.offscreenPageLimit = 1
        // History starts hidden; the empty key sent next goes through the idle branch of the
        // searchKeyword observer and loads it.
        binding.clyHistory.isVisible = false
        viewModel.setSearchKey("", false)
        val topNewsFragment = TopNewsFragment.newInstance("Search", true)
        // History is revealed in place of top news only when the top news load comes back empty.
        topNewsFragment.onNewsLoaded = { ret ->
            if (ret.isEmpty()) {
                binding.topNewsLl.isVisible = false
                binding.clyHistory.isVisible = true
            }
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.top_news_ll, topNewsFragment, TopNewsFragment::class.java.name)
                .commitAllowingStateLoss()
        // The top news impression is logged 1000 ms after setup by topNewsHandler.
        topNewsHandler.sendEmptyMessageDelayed(topNewsMessageWhat, 1000)
        // Example: launched from source 5 with a key whose tag is not followed, so the hot-word
        // banner appears; from any other source the banner stays hidden.
        val isHotKey = fromSource == 5 && !NewsTagRepository.hasFollowTag(searchKey)
        // With no default key this returns early, leaving top news on screen.
        performSearch(searchKey, isHotKey)
    }

    val viewModel: SearchViewModel
        get() = viewModelDelegate.value

    companion object Launcher {
        /**
         * Null source or key are simply not added as extras, so init falls back to 0 and an empty
         * key; a null activity skips the start call.
         */
        fun start(activity: Activity?, from: Int?, defaultSearchKey: String?) {
            val intent = Intent(activity, SearchActivity::class.java).apply {
                from?.let { putExtra("INTENT_KEY_FROM", from) }
                defaultSearchKey?.let { putExtra("INTENT_KEY_DEFAULT_SEARCH_KEY", defaultSearchKey) }
            }
            activity?.startActivity(intent)
        }

        /** The toolbar's back arrow closes the search screen. */
        fun onActionClick(activity: SearchActivity) {
            activity.finish()
        }
    }
}
