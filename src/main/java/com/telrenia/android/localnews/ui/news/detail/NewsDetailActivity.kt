package com.telrenia.android.localnews.ui.news.detail

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import app.newsdetail.NewsDetailFragment
import app.newsdetail.NewsDetailLauncher
import app.newsdetail.checkFavor
import app.newsdetail.CommentCountEventHandler
import app.newsdetail.DayNightRecreateJob
import app.newsdetail.FavorToggleHandler
import app.newsdetail.FollowEventHandler
import app.newsdetail.LikeShareEventHandler
import app.bus.on
import androidx.lifecycle.Lifecycle
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.newsdetail.NewsDetailLoadHandler
import app.newsdetail.NewsDetailViewModel
import app.popup.createNewsDetailMenu
import app.ui.dialog.TypeFaceFontDialogFragment
import app.ui.binding.ActivityNewsDetailBinding
import app.ui.dialog.GuideSharePostDialogFragment
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import java.lang.ref.WeakReference

/**
 * The news detail screen: loads the news NewsDetailLauncher's intent names from the database,
 * shows it in the detail fragment with the like/share bar below, and keeps itself in the
 * launcher's list of open details.
 */
open class NewsDetailActivity : BaseNotifyActivity<ActivityNewsDetailBinding>() {

    companion object {
        fun isFavor(activity: NewsDetailActivity): Boolean = activity.favored

        fun sourceType(activity: NewsDetailActivity): Int = activity.sourceTypeOf()
    }

    var news: News? = null
    // Set on each detail page closed when the launcher clears the stack of detail pages
    var isClearingAll = false
    val currentNews: News? get() = news
    var autoId = 0L
    var newsId = 0L
    var entryType = 0
    var pushType = 0
    var launchAction = -1
    var isLoading = false
    private var favored = false
    private var readStartTime = 0L
    private val sendSuccess = MutableLiveData<Any?>()
    val viewModel = NewsDetailViewModel()
    val guideDialogLazy = lazy { GuideSharePostDialogFragment() }
    /** The menu's font size dialog, made on its first use. */
    var fontDialog: TypeFaceFontDialogFragment? = null
    private val selfRef = WeakReference(this)

    override fun createBinding(parent: ViewGroup?) =
        ActivityNewsDetailBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        autoId = intent.getLongExtra("intent_key_news_auto_id", 0L)
        newsId = intent.getLongExtra("intent_key_news_id", 0L)
        entryType = intent.getIntExtra("INTENT_KEY_FROM", 0)
        pushType = intent.getIntExtra("INTENT_KEY_PUSH_ACTION", 0)
        NewsDetailLauncher.recentDetails.addLast(selfRef)
        NewsDetailLauncher.pendingEntries[autoId] = newsId
        if (supportFragmentManager.findFragmentById(R.id.detail_binding) == null) {
            val fragment = NewsDetailFragment()
            fragment.arguments = Bundle().apply {
                putLong("news_auto_id", autoId)
                putLong("news_news_id", newsId)
                putInt("news_from", entryType)
                putString("news_search_key", intent.getStringExtra("INTENT_KEY_SEARCH_KEY"))
                putString("news_event_from", intent.getStringExtra("INTENT_KEY_UP_EVENT_FROM"))
                putParcelable("news_req_param_bean", intent.getParcelableExtra("news_req_param_bean"))
                putLong("news_from_new_id", intent.getLongExtra("news_from_new_id", 0L))
                putInt("INTENT_KEY_PUSH_ACTION", pushType)
                putString("INTENT_KEY_PUSH_TYPE", intent.getStringExtra("INTENT_KEY_PUSH_TYPE"))
                putParcelable("INTENT_KEY_HTML_LINK_EVENT", intent.getParcelableExtra("INTENT_KEY_HTML_LINK_EVENT"))
            }
            supportFragmentManager.beginTransaction().add(R.id.detail_binding, fragment).commitNow()
        }
    }

    /** The toolbar's more icon opens the detail menu; its picks go to [NewsMenuClickHandler]. */
    override fun initMenu() {
        mToolbarBinding.actionRightMainMenu.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.icon_more)
            setOnClickListener { createNewsDetailMenu(news, this@NewsDetailActivity, true, it, NewsMenuClickHandler(this@NewsDetailActivity)) }
        }
        // The listen icon (shown by the detail page when the news can be read aloud)
        mToolbarBinding.actionRightViceMenu2.setOnClickListener { ListenNewsClickAction(this).invoke() }
    }

    /** The detail page hosted in detail_binding. */
    val currentFragment: Fragment? get() = supportFragmentManager.findFragmentById(R.id.detail_binding)

    fun detailViewModel(): NewsDetailViewModel = viewModel

    override fun initData() {
        viewModel.newsDetailResult.observe(this, NewsDetailLoadHandler(this))
        viewModel.favorStatus.observe(this) { setFavor(it == 1) }
        val favorToggleHandler = FavorToggleHandler(this)
        viewModel.pageCount.observe(this) { favorToggleHandler.invoke(it) }
        on<CommentListActivityUpdateCommentCountEvent>(Lifecycle.State.CREATED, CommentCountEventHandler(this))
        on<LikeShareEvent>(Lifecycle.State.CREATED, LikeShareEventHandler(this))
        on<FollowEvent>(Lifecycle.State.CREATED, FollowEventHandler(this))
        on<DayNightEvent>(Lifecycle.State.CREATED) { lifecycleScope.launch { DayNightRecreateJob(this@NewsDetailActivity).execute() } }
        viewModel.getNewsById(autoId)
    }

    override fun onDestroy() {
        NewsDetailLauncher.recentDetails.remove(selfRef)
        super.onDestroy()
    }

    override fun finish() {
        launchSplash()
        super.finish()
    }

    /** Opens the app's start when this detail was opened on its own; see NewsDetailActivity2. */
    open fun launchSplash() {}

    fun getBinding(): ActivityNewsDetailBinding = binding

    /** The hosted detail fragment's binding. */
    fun getViewBinding(): ViewBinding? =
        (supportFragmentManager.findFragmentById(R.id.detail_binding) as? NewsDetailBaseFragment<*>)?.binding

    fun getSendSuccess(): MutableLiveData<Any?> = sendSuccess

    /** The hosted detail fragment (like/share changes are handed on to it). */
    val detailFragment: NewsDetailBaseFragment<*>?
        get() = supportFragmentManager.findFragmentById(R.id.detail_binding) as? NewsDetailBaseFragment<*>

    /** The bottom bar's like/share shows while the page's own [pageView] is out of sight. */
    fun updateBottomLikeShare(show: Boolean, pageView: LikeShareView) {
        binding.likeShareView.visibility = if (show) View.VISIBLE else View.GONE
        news?.let { if (show) binding.likeShareView.bindNews(it) }
        // A user's post or a discussion shows its share guide once, as its like/share row comes into view.
        news?.let { guideDialogLazy.value.showIfPostDiscuss(it, supportFragmentManager) }
    }

    fun setFavor(favored: Boolean) {
        this.favored = favored
    }

    fun sourceTypeOf(): Int = entryType

    fun bindNews(news: News) {
        this.news = news
        newsId = news.newsId
        lifecycleScope.launch { viewModel.checkFavor(news.newsId, news.objType) }
    }

    fun bindShareView(news: News) {
        binding.likeShareView.bindNews(news)
    }

    fun bindToolbar() {
        news?.let { setToolbarTitle(it.title) }
    }

    /** The recommendations are the detail fragment's own list; this screen shows none of its own. */
    fun bindRecommend() {}

    fun startReadTimer() {
        readStartTime = System.currentTimeMillis()
    }

    fun refreshListenIcon() {
        binding.likeShareView.refreshView(true)
    }

    /** Keeps the action to run once the keyguard is gone (63 plays the news aloud). */
    fun handleMenuAction(action: Int) {
        launchAction = action
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).requestDismissKeyguard(this, null)
        }
    }
}
