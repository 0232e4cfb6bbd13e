/*
 * Shows a paged list of notices, where contentType 1 selects post notices and 0 selects comment
 * notices, and passes that type to NoticeViewModel.loadNotices. initViews builds the adapter,
 * whose row actions open reply, comment or detail screens, a more-actions dialog, the appeal
 * dialog or the system notification settings; it then starts the first load. initListeners
 * observes the view model's LiveData. Each list result is prefixed with a RecommendNewsNotice row
 * when notifications are off and with a BannedTipItem when appealViewType() is non-zero. Then the
 * appeal analytics and the empty state are re-evaluated. Screens launched for a result reload the
 * list when they return.
 */
package app.home.push

import com.telrenia.android.localnews.model.NoticeModel
import app.ui.dialog.AppealViewModel
import app.util.Analytics
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.resources.BaseFragment
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.BannedAppealDialog
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import app.ui.binding.ActivityNoticeListBinding
import app.ui.binding.ImageRootBinding
import app.decoration.DividerDecoration
import app.ui.dialog.LoadingSuccessDialog
import app.ui.dialog.NoticeMoreDialog
import app.bus.AppViewModelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.newsdetail.NewsDetailLauncher
import app.util.dpToPx
import app.util.isImageClickThrottled
import app.util.setThrottledClickListener
import app.util.showLoadingView
import app.home.jobs.NoticeViewModel
import app.city.LoadMoreScrollListener
import app.city.NoticeAdapter

class CommentNoticeFragment : BaseFragment<ActivityNoticeListBinding>() {
    /**
     * Matches only NoticeItem entries whose notice has the given newsId. Every other model type
     * returns false.
     */
    class NewsIdMatcher(
        private val newsId: Long,
    ) : (NoticeModel) -> Boolean {
        override fun invoke(input: NoticeModel): Boolean {
            return input is NoticeModel.NoticeItem && input.notice.newsId == newsId
        }
    }

    /**
     * Synchronized because showAppealIfNeeded launches this on Dispatchers.IO from both onResume
     * and every list update, so two calls can overlap. The check and the reset of isFirstResume
     * happen under one lock.
     */
    @Synchronized
    private fun reportAppealShow(models: List<NoticeModel>) {
        // isFirstResume makes the appeal-show event log once, for the first list that contains a
        // banned tip.
        if (!isFirstResume) {
            // Only the presence of a BannedTipItem matters. In lists built by the noticeList
            // observer, that row sits at index 0.
            val banTipModel = models.firstOrNull { it is NoticeModel.BannedTipItem }
            if (banTipModel != null){
                Analytics.logSubEvent(
                    "UserBlocked_Appeal_Show",
                    "From",
                    if (contentType == 1) "Notifications_Post" else "Notifications_Mention"
                )
                // Setting the flag back to true blocks further logging until the next onResume
                // clears it, so the event is logged at most once per resume.
                isFirstResume = true
            }
        }
    }

    /**
     * Same rule as NewsIdMatcher, but compares commentId instead of newsId.
     */
    class CommentIdMatcher(private val commentId: Long) : (NoticeModel) -> Boolean {
        override fun invoke(input: NoticeModel): Boolean {
            return input is NoticeModel.NoticeItem && input.notice.commentId == commentId
        }
    }
    /**
     * Builds a new AppealViewModel on every call. No instance is kept.
     */
    object DefaultViewModelFactory : Function0<AppealViewModel> {
        override fun invoke(): AppealViewModel {
            return AppealViewModel()
        }
    }

    
    /** 是否尚未执行过 onResume */
    @Volatile
    private var isFirstResume = true
    
    /**
     * @property viewModel NoticeViewModel 负责管理评论通知数据的ViewModel
     * @property loadMoreListener LoadMoreScrollListener 处理分页加载的滚动监听器
     * @property adapter NoticeAdapter 通知列表的适配器
     * @property contentType Int 内容类型（0为评论通知，1为帖子通知）
     */
    val viewModel = NoticeViewModel()
    /**
     * Created once, in the first initViews. hasMore is set true before each request and false as
     * soon as any result arrives.
     */
    private var loadMoreListener: LoadMoreScrollListener? = null
    /**
     * Public because removeNotices and toggleNotices read and replace its items from outside the
     * fragment.
     */
    var adapter: NoticeAdapter? = null
    /**
     * Set from the KEY_IS_CONTENT argument in initViews. It chooses the view model query, the
     * empty-state icon and the From value sent with the appeal analytics and the appeal dialog.
     */
    private var contentType = 0
    /**
     * A single dialog instance, shown and dismissed only by the loadingData observer. Its
     * isShowing flag keeps it from being shown twice.
     */
    private val appealHelper by lazy { LoadingSuccessDialog() }
    
    /** 页面跳转启动器 */
    private val replyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Each of the three launchers ignores the result code and loads again without a
            // refresh when its screen returns, so changes made there can appear in the list.
            loadNotices(false)
        }
    private val commentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadNotices(false)
        }
    /**
     * Returning from notification settings runs the noticeList observer again, which adds the
     * RecommendNewsNotice row or leaves it out according to the current permission state.
     */
    private var settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadNotices(false)
        }
    
    /**
     * 获取空状态视图绑定项
     * 
     * 使用懒加载模式初始化空状态视图，仅在首次访问时创建
     * 
     * @return ImageRootBinding? 空状态视图绑定项，如果绑定不可用则返回null
     */
    private val emptyViewBinding by lazy {
        // A ViewStub can be inflated only once, so the lazy holder keeps the first binding. If
        // binding is null at first access, the lazy value stays null for the fragment's life.
        // contentType is read at that moment, so it must already have been set by initViews.
        binding?.empty?.inflate()?.let { rootView ->
            ImageRootBinding.bind(rootView).apply {
                emptyIcon.setImageResource(
                    if (contentType == 1) {
                        R.drawable.no_posts
                    } else {
                        R.drawable.no_noticie
                    }
                )
            }
        }
    }
    
    override fun createBinding(): ActivityNoticeListBinding =
        ActivityNoticeListBinding.inflate(layoutInflater)
    
    override fun initViews() {
        // Without a context nothing is set up, and adapter stays null for every later caller.
        if (context == null) return
        // Missing arguments fall back to 0, the comment notices.
        contentType = arguments?.getInt("KEY_IS_CONTENT", 0) ?: 0
        val localContext = activity ?: return
        // 初始化通知适配器并处理点击事件
        adapter = NoticeAdapter(localContext) { _, notice, action ->
            when (action) {
                // The more dialog gets one handler that flips this notice's reminder and one that
                // deletes it. Both launch on the view model's scope, and their results come back
                // through noticeSummary and subscribeState.
                NoticeAdapter.Action.MORE -> {
                    notice?.let {
                        val dialog = NoticeMoreDialog(
                            notice, NoticeActionHandler(this,notice), NoticeDeleteHandler(this,notice)
                        )
                        dialog.showDefault(localContext.supportFragmentManager)
                    }
                }
                
                // A LIKE action only calls openNotice. Its newsData result is turned into a video
                // or article detail screen by the observer in initListeners.
                NoticeAdapter.Action.LIKE -> {
                    notice?.let {
                        viewModel.openNotice(
                            notice.objType,
                            notice.newsId
                        )
                    }
                }
                
                NoticeAdapter.Action.CLICK -> {
                    notice?.let {
                        // New-type notices open the reply list for that comment. Other notices
                        // with type 4 open the comment list without the keyboard or detail. Every
                        // remaining notice loads its detail through openNotice.
                        if (notice.objType == ObjTypeEnum.New.type) {
                            // 跳转到回复列表页
                            replyLauncher.launch(
                                RepliesListActivity.createIntent(
                                     localContext, notice.objType, notice.newsId,notice.commentId,1
                                )
                            )
                        } else {
                            if (notice.type == 4){
                                commentLauncher.launch(
                                CommentListActivity.createIntent(
                                    localContext,
                                    notice.objType,
                                    notice.newsId,
                                    showSoftKeyboard = false,
                                    openDetail = false
                                )
                            )
                            }else{
                                viewModel.openNotice(
                                    notice.objType,
                                    notice.newsId
                                )
                            }
                        }
                    }
                }
                
                // Passes the same From label that reportAppealShow logs for this contentType.
                NoticeAdapter.Action.REJECTED -> {
                    BannedAppealDialog.show(
                        requireActivity(),
                        if (contentType == 1) "Notifications_Post" else "Notifications_Mention"
                    )
                }
                NoticeAdapter.Action.OPEN_SETTINGS -> {
                    activity?.let {
                        AppConfig2.PUSH_SUPPRESSED = true
                        // From API 26 the app is named with the platform extra EXTRA_APP_PACKAGE.
                        // Below that level, the app_package and app_uid extras are sent with the
                        // same action.
                        val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //8.0及以上
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
                            }
                        } else {
                            // 8.0以下
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                putExtra("app_package", it.packageName)
                                putExtra("app_uid", it.applicationInfo.uid)
                            }
                        }
                        settingsLauncher.launch(intent)
                    }
                }
            }
        }
        binding?.apply {
            // 初始化刷新控件
            swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(
                    localContext,
                    R.color.c5
                )
            )
            // Pull-to-refresh does a full reload, which also hides the update prompt.
            swipeRefresh.setOnRefreshListener {
                loadNotices(true)
            }
            // 初始化列表
            list.addItemDecoration(
                DividerDecoration(
                    requireContext(),
                    dpToPx(1).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c3)
                ).apply {
                    borderColor = ContextCompat.getColor(requireContext(), R.color.c1)
                    headerFilter = object : DividerDecoration.DividerCheck {
                        override fun shouldSkip(position: Int): Boolean {
                            // Draws a divider only at the first NoticeDividerItem and at the row
                            // just above it. For example, a divider at index 3 leaves only rows 2
                            // and 3 unskipped. With no divider the index is -1, so every position
                            // is skipped.
                            val targetIndex =
                                adapter?.items?.indexOfFirst { it is NoticeModel.NoticeDividerItem }
                                    ?: -1
                            return position != targetIndex && position + 1 != targetIndex
                        }
                    }
                }
            )
            // With no item animator, setItems replacements appear at once, without change
            // animations.
            list.itemAnimator = null
            // 设置适配器
            list.adapter = adapter
            // Only one listener is ever built. It is added to the list each time initViews runs.
            if (loadMoreListener == null) {
                loadMoreListener =
                    LoadMoreScrollListener("notice", { 
                        // 执行加载动作
                        if (!isImageClickThrottled()) {
                            // Load-more requests are dropped while isImageClickThrottled() returns
                            // true, so repeated scroll callbacks do not stack requests.
                            loadNotices(false)
                        }
                    }, null).apply { reset() }
            }
            loadMoreListener?.let { list.addOnScrollListener(it) }
        }
        // The first load is a full reload, which shows the refresh spinner.
        loadNotices(true)
    }
    
    override fun initListeners() {
        // 更新提示点击
        binding?.tvUpdate?.setThrottledClickListener {
            // Tapping the update prompt reloads from the start, which also hides the prompt again.
            loadNotices(true)
        }
        // 加载通知列表
        viewModel.noticeList.observe(this) { noticeList ->
            binding?.swipeRefresh?.isRefreshing = false
            // Any result, even an empty page, clears hasMore. loadNotices sets it true again
            // before the next request.
            loadMoreListener?.hasMore = false
            // Rows are added to this copy, so the list held by the LiveData is not changed.
            val newNoticeList = noticeList.toMutableList()
            context?.apply {
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val areNotificationsEnabled =
                    notificationManager.areNotificationsEnabled()
                if (!areNotificationsEnabled) {
                    
                    val testText = ""
                   
                    val item = NoticeModel.RecommendNewsNotice(testText)
                    // Inserted at index 0 on every result while notifications are off. onResume
                    // strips the row locally once notifications are on.
                    newNoticeList.add(0, item)
                }
            }
            if (0 != viewModel.appealViewType()) {
                val appealItem = NoticeModel.BannedTipItem(
                    viewModel.bannedTypePg, viewModel.bannedTypeSec
                )
                // Added at index 0 after the RecommendNewsNotice row, so the banned tip comes
                // first and that row second.
                newNoticeList.add(0, appealItem)
            }
            // The order matters: showAppealIfNeeded and updateEmptyState both read the adapter's
            // new items.
            adapter?.setItems(newNoticeList)
            showAppealIfNeeded()
            updateEmptyState()
        }
        // 打开通知
        viewModel.newsData.observe(this) { entity ->
            if (entity == null) {
                // A null entity means openNotice failed, and the load-failed message is shown
                // instead of a screen.
                showLoadingView(R.string.App_Content_loadingfailed)
            } else {
                activity?.let {
                    // Video notices open the video screen. All other types open article detail
                    // with both the entity id and the newsId.
                    if(entity.objType==ObjTypeEnum.Video.type){
                        VideoDetailActivity.start(
                            requireActivity(),
                            newsId = entity.newsId, eventFrom = "Notify"
                        )
                    }else{
                        NewsDetailLauncher.startDetail(
                            activity = it,
                            autoId = entity.id,
                            newsId = entity.newsId,
                            from = null,
                            searchKey = null,
                            upEventFrom = "NoticeList"
                        )
                    }
                    
                }
            }
        }
        // 加载弹窗显示状态
        viewModel.loadingData.observe(this) { isShow ->
            if (isShow) {
                // Both branches check isShowing, so repeated true or false values neither stack
                // dialogs nor dismiss one that is not shown.
                if (!appealHelper.isShowing) {
                    activity?.supportFragmentManager?.let {
                        appealHelper.showDefault(it)
                    }
                }
            } else {
                if (appealHelper.isShowing) {
                    appealHelper.dismissDialog()
                }
            }
        }
        // 通知操作结果观察者
        viewModel.repliesToggleResult.observe(this) { result ->
            if (result.first) {
                showLoadingView(R.string.App_Common_Action_Success)
                lifecycleScope.launch {
                    // The second element of the result is cast to a mutable map and used with the
                    // NOTICE_TOGGLE_REPLIES key. The empty state is checked only after the rows
                    // are gone.
                    adapter?.removeViewsByParam(
                        NoticeViewModel.NOTICE_TOGGLE_REPLIES,
                        result.second as MutableMap<String, Any>
                    )
                    updateEmptyState()
                }
            } else {
                showLoadingView(R.string.App_Common_Action_Fail)
            }
        }
        // 清空结果
        viewModel.updateResult.observe(this) { success ->
            if (success) {
                showLoadingView(R.string.App_Common_Action_Success)
                // A successful clear empties the adapter directly instead of reloading.
                adapter?.setItems(emptyList())
                updateEmptyState()
            } else {
                showLoadingView(R.string.App_Common_Action_Fail)
            }
        }
        // 移除操作监听
        viewModel.noticeSummary.observe(this) { result ->
            if (result.first) {
                showLoadingView(R.string.App_Common_Action_Success)
                // toggleNotices receives the whole triple: the success flag, then the comment id,
                // then the reply id.
                lifecycleScope.launch { toggleNotices(this@CommentNoticeFragment, result) }
            } else {
                showLoadingView(R.string.App_Common_Action_Fail)
            }
        }
        // 删除结果: the deleted notice leaves the list
        viewModel.subscribeState.observe(this) { result ->
            if (result.second) {
                // Here the pair's first value is the id of the notice to drop, and the second
                // value is the success flag.
                lifecycleScope.launch { removeNotices(this@CommentNoticeFragment, result) }
            } else {
                showLoadingView(R.string.App_Common_Action_Fail)
            }
        }
        // 监听刷新事件
        AppViewModelHolder.eventViewModel?.observeEvent<Any?>(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // RefreshUserEvent triggers a full reload. It is observed from the CREATED state on
            // the immediate main dispatcher.
            loadNotices(true)
        }
    }
    
    /**
     * 更新空状态视图
     *
     * 根据适配器中的数据项显示或隐藏空状态视图
     * 当适配器中没有数据项或仅有推荐新闻项时，显示空状态视图；否则隐藏空状态视图
     */
    fun updateEmptyState() {
        binding?.apply {
            // 检查适配器是否为空
            val isEmpty = adapter?.run { this.itemCount == 0 } ?: false
            // An adapter holding exactly one row that is a RecommendNewsNotice also counts as
            // empty, so the placeholder shows together with that row.
            val isOnlyRecommendNews = adapter
                ?.takeIf {
                it.itemCount == 1
            }?.run {
                val newNoticeList = items?.toMutableList()
                val firstItem = newNoticeList?.first()
                firstItem is NoticeModel.RecommendNewsNotice
            } ?: false
            if (isEmpty || isOnlyRecommendNews) {
                // 挂载占位
                emptyViewBinding?.root?.visibility = View.VISIBLE
                // The list stays visible when its only row is the RecommendNewsNotice. Only an
                // adapter with zero items hides the list.
                if (adapter?.itemCount==0){
                    list.visibility = View.GONE
                }else{
                    list.visibility = View.VISIBLE
                }
            } else {
                // 隐藏空状态视图
                emptyViewBinding?.root?.visibility = View.GONE
                // 显示列表
                list.visibility = View.VISIBLE
            }
            
            
        }
    }
    
    /**
     * 清除通知列表边缘的分隔符
     * 
     * 检查通知列表中是否存在特定的边缘分隔符模式，并根据需要删除它们。
     * 这些边缘分隔符可能是在通知列表开头或结尾不必要的视觉分隔元素。
     * 
     * @param newNoticeList 通知模型列表，将被修改以移除不必要的边缘分隔符
     */
    fun removeEdgeDividers(newNoticeList: MutableList<NoticeModel>) {
        // The early return on an empty list keeps first() from throwing.
        if (newNoticeList.isEmpty()) return
        
        // 列表仅为推荐新闻通知和分隔符时移除分隔符
        if (newNoticeList.size == 2
            && newNoticeList.first() is NoticeModel.RecommendNewsNotice
            && newNoticeList[1] is NoticeModel.NoticeDividerItem
        ) {
            // For example, [RecommendNewsNotice, divider] becomes [RecommendNewsNotice].
            newNoticeList.removeAt(1)
        }
        
        // 移除列表开头的分隔符
        if (newNoticeList.first() is NoticeModel.NoticeDividerItem)
            newNoticeList.removeFirst()
        
        // 移除列表结尾的分隔符
        if (newNoticeList.lastOrNull() is NoticeModel.NoticeDividerItem)
            // lastOrNull is used because removing a lone leading divider can leave the list empty.
            // For example, [divider] becomes [] and this check then does nothing.
            newNoticeList.removeLast()
    }
    
    /**
     * 必要时显示申诉弹窗
     *
     * 检查Fragment是否已添加到Activity，并且通知列表不为空，
     * 如果满足条件则在IO线程中异步启动申诉显示流程
     */
    fun showAppealIfNeeded() {
        // 检查Fragment是否已添加到Activity
        if (!isAdded) return
        // The report works on a copy of the items, so the IO coroutine does not read the adapter's
        // list while it is being replaced.
        adapter?.takeIf { it.itemCount > 0 }?.run {
            val newNoticeList = adapter?.items?.toMutableList()!!
            // The lifecycleScope launch is cancelled if the fragment is destroyed before it runs.
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    reportAppealShow(newNoticeList)
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // 记录访问通知页面事件
        Analytics.logEvent("Home_Notice_Content_Show")
        // The flag is cleared before showAppealIfNeeded, so this resume can log the appeal event
        // once if a banned tip is listed.
        isFirstResume = false
        // 显示申诉弹窗
        showAppealIfNeeded()
        // With no context, notifications are treated as enabled.
        val areNotificationsEnabled = context?.let {
            (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } ?: true
        if (areNotificationsEnabled && isAdded) {
            adapter?.takeIf { it.itemCount > 0 }?.run {
                val newNoticeList = adapter?.items?.toMutableList()!!
                // 检查并移除推荐新闻通知项
                val noticeList = newNoticeList.filter { it !is NoticeModel.RecommendNewsNotice }.toMutableList()
                if (newNoticeList.size != noticeList.size) {
                    // 只有在找到并移除了推荐新闻通知时才更新适配器
                    adapter?.setItems(noticeList)
                }
            }
        }
    }
    
    /**
     * 加载评论通知列表数据
     * 
     * 该函数负责执行通知列表的数据加载，包括初始化UI状态、设置加载标志、
     * 以及触发实际的数据获取操作。它支持两种模式：完全刷新和增量加载。
     *
     *  @param reload 是否为强制刷新，为true时会清除缓存数据并重置加载状态
     */
    fun loadNotices(reload: Boolean) {
        // Only a reload hides the update prompt and shows the spinner. Both modes then re-arm
        // hasMore and pass contentType and reload to the view model. The noticeList observer
        // clears the spinner and hasMore when the result arrives.
        if (reload) {
            // 刷新时隐藏更新提示
            binding?.tvUpdate?.visibility = View.GONE
            // 设置刷新状态
            binding?.swipeRefresh?.isRefreshing = true
        }
        // 重置加载更多监听器状态
        loadMoreListener?.hasMore = true
        // 调用ViewModel中实际的数据加载方法
        viewModel.loadNotices(contentType, reload) // 0 评论 1 帖子
        
    }
    
}
