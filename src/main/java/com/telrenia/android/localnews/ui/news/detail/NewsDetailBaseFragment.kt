/*
 * Drives the news detail screen that its subclasses render into a RecyclerView of ParagraphModel
 * rows. It reads launch arguments and saved state, asks NewsDetailViewModel for the article, and
 * observes the view model's LiveData and the app event bus through handler objects that receive
 * this fragment. As the list scrolls, reportVisibleItems loads and frees ads and images for rows
 * on screen and logs one-time exposures, while updateReportState times how long article content
 * and recommended rows stay fully in view. After the body, related news load, and continue-reading
 * requests are dispatched by the ContinueNewsParameter that initContinueNewsParameter builds once
 * from the current news. Clicks enter through itemClickAction; onResume runs any navigation
 * recorded in pendingAction and pendingNews.
 */
package com.telrenia.android.localnews.ui.news.detail

import ads.control.AdManager
import news.detail.adapter.NewsDetailAdapter
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.network.api.UserServiceProvider
import app.resources.BaseFragment
import app.ui.binding.ActivityNewsDetailBinding
import app.ui.binding.LocalTagPopupBinding
import app.ui.binding.NewsContentBinding
import hotkey.CityRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddWidgetEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.FOLLOW_FROM_NEWS_DETAIL
import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLocalizationTagClickEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.CONTINUE_NEWS_CONDITION_TYPE_ELECTION_DISCUSS
import com.telrenia.android.localnews.model.CONTINUE_NEWS_CONDITION_TYPE_POST
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import util.NewsUtils
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.LocalContentTag
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.localization.LocalizationContentTagNewsActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import app.news.list.NewsFeedTrackEvent as ItemClickType
import app.comment2.CornerTransform as RoundPlaceholderDrawable
import app.bus.EventViewModel as EventBusCore
import app.bus.AppViewModelHolder
import app.newslist.AdViewHolderListener as DetailAdLoadCallback
import app.newslist.AdDetailNewsViewHolder as DetailAdViewHolder
import app.newslist.NewsCardViewHolder as ForYouNewsViewHolder
import app.newslist.HotCommentHolder as HotCommentViewHolder
import app.newslist.AdLoadCallback as RecommendAdLoadCallback
import app.newslist.AdDetailRecommendViewHolder as RecommendAdViewHolder
import app.newslist.ForyouHeaderHolder as TopNewsViewHolder
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import app.util.DeviceUtils as KeyguardHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import city.location.CityLocator as LocationManager
import app.newsdetail.LongNewsWidgetFilter
import app.newsdetail.IsAddNewsDeskTipPredicate
import app.newsdetail.BlockMediaEventHandler
import app.newsdetail.BlockUserEventHandler
import app.newsdetail.CheckAddWidgetTipBlock
import app.newsdetail.CityNewsRequest
import app.newsdetail.CommentCountUpdateHandler
import app.newsdetail.ContinueNewsObserver
import app.newsdetail.RecommendNoticeRemover
import app.newsdetail.ContinueReadLoader4
import app.newsdetail.ElectionCandidateDetailRequest
import app.newsdetail.ElectionCandidateRequest
import app.newsdetail.ContinueReadNewsLoader
import app.newsdetail.ElectionDiscussRequest
import app.newsdetail.loadContinueRead
import app.newsdetail.ElectionScheduleDetailRequest
import app.newsdetail.TokenRequestBlock as ElectionScheduleRequest
import app.newsdetail.FollowEventHandler2
import app.newsdetail.PageLoadRequest
import app.newsdetail.FollowToggleAction
import app.newsdetail.ContinueReadFallbackLoader
import app.newsdetail.ForyouNewsRequestFlow
import app.newsdetail.NewestRequestFlow as HeadlinesRequest
import app.newsdetail.ContinueReadNewsLoader2
import app.newsdetail.TokenRequestFlow
import app.newsdetail.HtmlImageClickHandler
import app.newsdetail.HtmlTagClickHandler
import app.newsdetail.LikeShareEventHandler2
import app.newsdetail.ContinueReadNewsContinuation
import app.newsdetail.LoadRelatedNewsBlock
import app.newsdetail.CityNewsRequest2
import app.newsdetail.LockScreenLikeShareClickListener
import app.newsdetail.NewsFieldUpdater
import app.newsdetail.ContinueReadLoadCoroutine
import app.newsdetail.LoadContinueReadNewsCoroutine2
import app.newsdetail.NewsContentWebFragment
import app.newsdetail.NewsDetailLauncher
import app.newsdetail.NewsDetailViewModel
import app.newsdetail.NewsJumpHelper
import app.newsdetail.NewsLoadedHandler
import app.newsdetail.NoInterestedEventHandler
import app.newsdetail.ContinueReadLoader3
import app.newsdetail.ContinueNewsFlowRequest
import app.newsdetail.PreferenceRequestFlow
import app.newsdetail.NewsDetailAdListener as ReadOriginalAdCallback
import app.newsdetail.ReadOriginalShownBlock
import app.newsdetail.RecommendAdShowCallback
import app.newsdetail.NewsAdEndListener as RecommendNewsAdCallback
import kotlin.jvm.internal.Ref
import app.newsdetail.liveObserverCoroutine
import com.telrenia.android.localnews.model.ext.RelatedNewsObserver
import app.newsdetail.SaveContinueNewsBlock
import app.newslist.NewsDefaultHolder as BigNewsViewHolder
import app.news.viewholder.NewsLastComplianceViewHolder as ComplianceLastParagraphViewHolder
import app.news.viewholder.FirstParagraphViewHolder as DetailHeaderViewHolder
import app.news.viewholder.NewsImageTarget
import app.news.viewholder.NewsImageViewHolder
import app.news.viewholder.NewsLastParagraphViewHolder
import app.news.viewholder.NewsContentViewHolder as ParagraphQuoteViewHolder
import app.news.viewholder.NewsParagraphViewHolder as ParagraphTextViewHolder
import app.news.viewholder.HtmlFirstParagraphViewHolder as ParagraphTitleViewHolder
import app.news.viewholder.HtmlParagraphViewHolder as ParagraphVideoViewHolder
import app.news.viewholder.RelatedNewsViewHolder
import app.newslist.NewsStyleSmallHolder as SmallNewsViewHolder
import app.newslist.NewsCompactHolder as TextNewsViewHolder
import app.popup.AddDeskWidgetTipPop as AddWidgetTipPopup
import app.popup.ShowPopRunnable as AddWidgetTipRunnable
import app.popup.RecommendNewsPop as NewsDetailPopup
import report.ModuleShowTask
import app.network.api2.ApiCallHelper
import stat.ReadStat
import task.DelayTask
import app.util.AppDispatchers as AppCoroutine
import app.util.Analytics as EventReporter
import util.LoadNewsImageBlock
import app.util.DeviceUtils as LockScreenUtils
import app.storage.PrefStore
import app.util.getScreenSize
import app.util.loadFail
import app.util.setThrottledClickListener
import util.ShownNewsRecorder
import app.widget.AppState as WidgetHelper

/**
 * T is the subclass's view binding. binding() and contentBinding cast it back, and the abstract
 * members are the hooks each subclass must supply: the adapter, the views, scroll saving, refresh
 * and paragraph handling.
 */
abstract class NewsDetailBaseFragment<T : ViewBinding> : BaseFragment<T>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Read from the "news_event_from" argument in initListeners. It is sent as the "From" value of
     * most reports, selects the channel and module of the read event in onPause, and
     * "CrimeMap_Event" forces the for-you channel in initContinueNewsParameter.
     */
    var newsEventFrom = ""
    /**
     * Stays -1 unless the "category_id_key" argument sets it. Any value above 0 turns a plain news
     * type into TYPE_PREFERENCE when the continue-reading condition is chosen.
     */
    var categoryId = -1
    var searchKey = ""
    /**
     * Read from "INTENT_KEY_PUSH_ACTION". A value of 8 is passed only to the fallback
     * continue-reading loader, as its fromPushAction flag.
     */
    var pushAction = -1

    /**
     * Null until the subclass's createAdapter runs. The click, notice and like/share code checks
     * it for null and skips its work while it is missing.
     */
    var paragraphAdapter: NewsDetailAdapter? = null
    /**
     * The article on screen. Nearly every loader and report here does nothing while it is null.
     */
    var news: News? = null
    var lastNews: News? = null
    var previousNews: News? = null
    /**
     * Local row id from "news_auto_id". When it is non-zero, onCreate loads the news with
     * getNewsById instead of by server id. Locked-screen clicks also fall back to it when the
     * clicked item has no id of its own.
     */
    var newsAutoId: Long = 0L
    /**
     * Server id from "news_news_id". It is the fallback id for locked-screen clicks and the label
     * that reportReadTime attaches to the read duration.
     */
    var newsIdFromIntent = 0L
    /**
     * Set from "news_from" in both onCreate and initListeners. The value 100016 becomes the flag
     * passed to loadNewsDetail. The values 6, 7, 11, 12 and 14 make isRetainedType true.
     */
    var newsFrom = 0
    /**
     * Paging state for the continue-reading list, taken from the "news_req_param_bean" argument.
     * continueNewsAction creates a default bean when it is absent and reads reqToken, hasNext and
     * cityId from it.
     */
    var loadParam: LoadParamBean? = null
    /**
     * Passed unchanged into the ContinueNewsParameter that initContinueNewsParameter builds.
     */
    var newsFromNewId: Long = 0L
    var pushType: String? = null
    var cachedNews: News? = null
    /**
     * The news to open after an interstitial ad. handleItemClick and showMoreDialog set it, and
     * onResume consumes and clears it for pending actions 1, 3 and 4.
     */
    var pendingNews: News? = null
    /**
     * Restored from "restore_save_scroll_y". onSaveInstanceState writes it right after
     * saveScrollState runs.
     */
    var savedScrollY: Int = 0
    /**
     * Gate for continueNewsAction. No continue-reading request is made while it is false.
     */
    var isDataReady: Boolean = false
    /**
     * While true, each reportVisibleItems pass scrolls the list back to position 0. The flag
     * clears once the scroll offset is 100 px or less.
     */
    var needsScrollToTop: Boolean = false
    /**
     * Makes sure the "Sum_NewsDetail_Show" event is logged once per creation. It survives
     * recreation through "restore_save_report_detail_event".
     */
    var reportDetailShown: Boolean = false
    /**
     * Armed by onPause after the first show report, so the next reportNewsShow logs the show event
     * again when the user comes back.
     */
    var pendingShowReport: Boolean = false
    /**
     * True from onResume to onPause. onPause only logs NewsRead_Time and the read event while it
     * is set.
     */
    var readTimeActive = false
    var isReadyForReport = false
    var forceImage = false
    /**
     * Null until initContinueNewsParameter derives it from newsFrom. It feeds the keepType flag of
     * ContinueNewsParameter.
     */
    var isRetainedType: Boolean? = null
    var pendingScrollIndex = 0
    var pendingOffsetIndex = 0
    /**
     * Built in initListeners after createAdapter, so it receives the adapter that now exists.
     */
    var noticeManager: NoticeManager<ParagraphModel>? = null
    /**
     * A record of the paging values last used for a continue-reading request. continueNewsAction
     * only requests when loadParam != lastLoadParam, then copies reqToken, page, maxTime and
     * hasNext into it. onDestroy nulls it.
     */
    var lastLoadParam: LoadParamBean? = null
    /**
     * Makes the keyword click report fire at most once per fragment.
     */
    var keyWordsReported = false
    /**
     * Read in onCreate from the activity's "INTENT_KEY_FORCE_TYPE" extra. When it is non-empty, it
     * replaces the news type as both channel and condition type. TYPE_HISTORY_TODAY here also
     * suppresses related news and keepType.
     */
    var forceType: String? = null
    /**
     * Set after the first pass that reaches the read-source area. That pass either posts the
     * add-widget tip or launches CheckAddWidgetTipBlock, so neither happens again for this
     * fragment.
     */
    var addWidgetTipShown = false
    /**
     * Built once by initContinueNewsParameter. Later calls keep it, so changes to news or
     * forceType after that point do not alter it.
     */
    var continueNewsParameter: ContinueNewsParameter? = null
    var recyclerView: RecyclerView? = null
    var readOriginalReported: Boolean = false
    /**
     * Set once the read-source row's centre rises above the top third of the screen. Nothing shown
     * here resets it.
     */
    var nearTopFlag: Boolean = false
    var tagsShown: Boolean = false
    var relatedNewsShown: Boolean = false
    var adReported: Boolean = false
    var readOriginalClicked: Boolean = false
    /**
     * The local-tag popup from showLocalTagPopup. onStop dismisses it if it is showing.
     */
    var popupWindow: PopupWindow? = null
    /**
     * The previous pass's visibility of recommended rows and of article content, paired with their
     * start times. updateReportState uses them to detect when an item enters or leaves view.
     */
    var recommendVisiblePrev: Boolean = false
    var recommendStartTime: Long = 0L
    var readVisiblePrev: Boolean = false
    var readStartTime: Long = 0L
    /**
     * Created on the first showMoreDialog call and reused afterwards.
     */
    var moreMenuDialog: NewsDetailPopup? = null

    /**
     * Created lazily on first access. The first use in onCreate is what starts the article load.
     */
    val viewModel: NewsDetailViewModel by FragmentProvider(this).let { fragmentProvider ->
        createViewModelLazy(
            NewsDetailViewModel::class,
            ViewModelStoreProvider(fragmentProvider),
            factoryProducer = ViewModelFactoryProvider(fragmentProvider, this)
        )
    }
    // The name the detail's loaders and handlers read the view model by
    val detailViewModel: NewsDetailViewModel get() = viewModel
    var paragraphList = ArrayList<ParagraphModel>()
    var allParagraphList = ArrayList<ParagraphModel>()
    /**
     * Reset on every onResume. onPause subtracts it to get the time the page was in front.
     */
    var pageStartTime = System.currentTimeMillis()
    /**
     * -1 means nothing is pending. onResume acts on 0, 1, 3 and 4 and resets it to -1 after each.
     */
    var pendingAction = -1
    /**
     * The scroll offset at which the inline like/share view was last seen, or -1 before that. It
     * decides which state the bottom like/share bar gets once the inline view scrolls away.
     */
    var lastLikeShareIndex = -1
    /**
     * Read once when the fragment is constructed. Only the top-third check in reportVisibleItems
     * uses it.
     */
    var screenHeight: Int = NewsApplication.INSTANCE.getScreenSize().y

    /**
     * Distinct message codes for the exposure handler. sendShowMessage and removeShowMessage use
     * them to queue and cancel one delayed report per module.
     */
    val topNewsMessage = 1
    val hotCommentMessage = 2
    val relatedNewsMessage = 3
    val recommendNewsMessage = 4

    // Module exposure is reported only after the module stayed on screen for the message delay
    val handler = object : Handler(Looper.getMainLooper()) {
        // Each code logs its own show event. Any other code is ignored. Runnables posted by
        // reportRecommendImpressions run on the same handler but do not pass through this method.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                topNewsMessage -> EventReporter.logEventWithParam("TopNews_Show", "From", "NewsDetail")
                hotCommentMessage -> EventReporter.logEventWithParam("HotCommentNews_Show", "From", "NewsDetail")
                relatedNewsMessage -> EventReporter.logEvent("NewsDetail_PridaNex_Show")
                recommendNewsMessage -> EventReporter.logEvent("NewsDetail_RecommendNews_Show")
            }
        }
    }

    /**
     * Run through continueNewsTask. It needs isDataReady and a current news. It makes sure
     * loadParam exists, then requests only when loadParam differs from lastLoadParam and still has
     * more pages. The condition type of the ContinueNewsParameter picks the request. Each branch
     * wraps its request in ApiCallHelper.flowWithDefaults and collects it with a loader in
     * viewModelScope, on the IO dispatcher, with the shared exception handler. The loader
     * therefore outlives a recreated fragment view.
     */
    var continueNewsAction: () -> Unit = {
        if (isDataReady) {
            val current = news
            if (current != null) {
                Objects.toString(continueNewsParameter)
                // With no paging state from the arguments, the default bean is built from an empty
                // string, 1 and the current time. The same kind of bean seeds lastLoadParam below.
                val bean = loadParam ?: LoadParamBean("", 1, System.currentTimeMillis())
                loadParam = bean
                if (lastLoadParam != bean) {
                    val source = loadParam
                    if (source != null) {
                        // On the first request lastLoadParam is created. Its four paging fields
                        // are then overwritten from loadParam, so it holds the values this request
                        // used.
                        if (lastLoadParam == null) {
                            lastLoadParam = LoadParamBean("", 1, System.currentTimeMillis())
                        }
                        val target = lastLoadParam
                        if (target != null) {
                            target.reqToken = source.reqToken
                            target.page = source.page
                            target.maxTime = source.maxTime
                            target.hasNext = source.hasNext
                        }
                    }
                    current.newsId
                    Objects.toString(loadParam)
                    // The parameter must exist before its conditionType can pick a branch. This
                    // call builds it on the first run and leaves it as it is afterwards.
                    initContinueNewsParameter()
                    val parameter = continueNewsParameter
                    if (parameter != null) {
                        val model = viewModel
                        val requestBean = loadParam
                        // Computed for every branch but read only by the fallback branch.
                        val fromPushAction = pushAction == 8
                        if (requestBean != null) {
                            requestBean.toString()
                            Objects.toString(parameter)
                            // When hasNext is false the list has ended, and no branch runs.
                            if (requestBean.hasNext) {
                                when (parameter.conditionType) {
                                    NewsModel.TYPE_HISTORY_TODAY -> {
                                        requestBean.reqToken
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, TokenRequestFlow(requestBean))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { ContinueReadNewsLoader2(flow, model, parameter, requestBean, current).load() }
                                        )
                                    }
                                    NewsModel.TYPE_ELECTION_CANDIDATE -> {
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, ElectionCandidateRequest(requestBean))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { ContinueReadLoader4(flow, model, parameter, requestBean).run() }
                                        )
                                    }
                                    NewsModel.TYPE_PREFERENCE -> {
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, PreferenceRequestFlow(current, requestBean))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { ContinueReadLoader4(flow, model, parameter, requestBean).run() }
                                        )
                                    }
                                    NewsModel.TYPE_FOLLOW -> {
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, PageLoadRequest(requestBean))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { ContinueReadLoadCoroutine(flow, model, parameter, requestBean).invoke(this) }
                                        )
                                    }
                                    NewsModel.TYPE_ELECTION_SCHEDULE_DETAIL -> {
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, ElectionScheduleDetailRequest(requestBean))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { ContinueReadLoader4(flow, model, parameter, requestBean).run() }
                                        )
                                    }
                                    NewsModel.TYPE_ELECTION_CANDIDATE_DETAIL -> {
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, ElectionCandidateDetailRequest(requestBean))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { ContinueReadLoader4(flow, model, parameter, requestBean).run() }
                                        )
                                    }
                                    NewsModel.TYPE_HEADLINES -> {
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, HeadlinesRequest(requestBean))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { LoadContinueReadNewsCoroutine2(flow, model, parameter, requestBean)() }
                                        )
                                    }
                                    NewsModel.TYPE_CITY -> {
                                        // The city request pairs the paging bean's cityId with the
                                        // parameter's cityName. initContinueNewsParameter copies
                                        // that name from news.newsType for TYPE_CITY.
                                        val req = CityNewsReq(requestBean.cityId, parameter.cityName, requestBean.reqToken, 1)
                                        req.toString()
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, CityNewsRequest(req))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { ContinueReadLoader4(flow, model, parameter, requestBean).run() }
                                        )
                                    }
                                    NewsModel.TYPE_LOCAL -> {
                                        // The area code is read from the locator each time a
                                        // request is made, not stored with the parameter.
                                        val areaCode = LocationManager.instance.getAreaCode()
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, CityNewsRequest2(areaCode, requestBean))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { ContinueReadLoader4(flow, model, parameter, requestBean).run() }
                                        )
                                    }
                                    CONTINUE_NEWS_CONDITION_TYPE_ELECTION_DISCUSS -> {
                                        // Election discussion and post requests take their cityId
                                        // and area3 from the news's own embedded content, not from
                                        // loadParam. If that content is null, nothing is
                                        // requested.
                                        val realElectionContent = current.getRealElectionContent()
                                        if (realElectionContent != null) {
                                            val req = CityNewsReq(
                                                realElectionContent.cityId,
                                                realElectionContent.area3,
                                                requestBean.reqToken,
                                                1
                                            )
                                            req.toString()
                                            val flow = ApiCallHelper.flowWithDefaults(
                                                UserServiceProvider,
                                                null,
                                                ElectionDiscussRequest(parameter, realElectionContent, req)
                                            )
                                            model.viewModelScope.launch(
                                                Dispatchers.IO + AppCoroutine.exceptionHandler,
                                                block = { ContinueReadNewsLoader.load(
                                                    flow, requestBean, model, parameter, realElectionContent, req
                                                ) }
                                            )
                                        }
                                    }
                                    CONTINUE_NEWS_CONDITION_TYPE_POST -> {
                                        // Same pattern as the discussion branch, using the post
                                        // content and its own request and loader types.
                                        val realPostContent = current.getRealPostContent()
                                        if (realPostContent != null) {
                                            val req = CityNewsReq(
                                                realPostContent.cityId,
                                                realPostContent.area3,
                                                requestBean.reqToken,
                                                1
                                            )
                                            req.toString()
                                            val flow = ApiCallHelper.flowWithDefaults(
                                                UserServiceProvider,
                                                null,
                                                ContinueNewsFlowRequest(parameter, realPostContent, req)
                                            )
                                            model.viewModelScope.launch(
                                                Dispatchers.IO + AppCoroutine.exceptionHandler,
                                                block = { ContinueReadLoader3(flow, requestBean, model, parameter, realPostContent, req).load() }
                                            )
                                        }
                                    }
                                    NewsModel.TYPE_ELECTION_SCHEDULE -> {
                                        val flow = ApiCallHelper.flowWithDefaults(UserServiceProvider, null, ElectionScheduleRequest(requestBean))
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { loadContinueRead(flow, current, model, parameter, requestBean) }
                                        )
                                    }
                                    else -> {
                                        // Every other condition type, TYPE_FORYOU included, goes
                                        // through the for-you request. hasToken tells the request
                                        // whether this is a follow-up page: an empty reqToken (the
                                        // default bean) gives 0, and any token gives 1.
                                        val areaCode = LocationManager.instance.getAreaCode()
                                        val hasToken = if (requestBean.reqToken.length == 0) 0 else 1
                                        val flow = ApiCallHelper.flowWithDefaults(
                                            UserServiceProvider,
                                            null,
                                            ForyouNewsRequestFlow(areaCode, hasToken, requestBean)
                                        )
                                        model.viewModelScope.launch(
                                            Dispatchers.IO + AppCoroutine.exceptionHandler,
                                            block = { ContinueReadFallbackLoader(
                                                flow, hasToken, model, parameter, fromPushAction, requestBean, "foryou"
                                            ).load() }
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    current.newsId
                    Objects.toString(loadParam)
                }
            }
        }
    }

    /**
     * The DelayTask that wraps continueNewsAction. It is created and started on the first read of
     * this property. Later reads return the same started task.
     */
    val continueNewsTask: DelayTask by lazy {
        val task = DelayTask("ContinueNew", continueNewsAction, null)
        task.start()
        task
    }

    /**
     * Routes every click an item raises. With the screen unlocked, the click goes to
     * handleItemClick with the type's ordinal. With it locked, DETAIL_VIEW_CHANGE_LIKE is ignored,
     * ordinals 48, 38 and 56 are handled in place, and any other click starts SplashActivity. That
     * intent carries the ids, the ordinal as action and an optional keyword.
     */
    var itemClickAction: (View, Any, ItemClickType) -> Unit = { view, any, type ->
        type.ordinal
        LockScreenUtils.isLocked(requireContext())
        if (LockScreenUtils.isLocked(requireContext())) {
            if (type != ItemClickType.DETAIL_VIEW_CHANGE_LIKE) {
                val ordinal = type.ordinal
                // Ordinal 48 goes to handleItemClick, which calls updateCollect(false) for it.
                if (ordinal == 48) {
                    handleItemClick(view, type.ordinal, any)
                } else if (ordinal == 38) {
                    if (any is News) {
                        viewModel.follow(any.mediaId, any.followed, FOLLOW_FROM_NEWS_DETAIL)
                    }
                } else if (ordinal == 56) {
                    reportKeywordClick()
                } else {
                    val isNews = any is News
                    // A clicked News with newsId 0, or a click whose data is not a News, sends the
                    // fragment's own ids. For example, a keyword String click carries
                    // newsIdFromIntent and newsAutoId.
                    val clickNewsId: Long = if (isNews) {
                        val clicked = any as News
                        if (clicked.newsId == 0L) newsIdFromIntent else clicked.newsId
                    } else {
                        newsIdFromIntent
                    }
                    val clickAutoId: Long = if (isNews) {
                        val clicked = any as News
                        clicked.id
                        if (clicked.id == 0L) newsAutoId else clicked.id
                    } else {
                        newsAutoId
                    }
                    type.name
                    type.ordinal
                    val keyword: String
                    // Only ordinal 47 with String data carries a keyword, which becomes the splash
                    // intent's "tag". Every other click sends an empty tag.
                    if (type.ordinal == 47 && any is String) {
                        EventReporter.logEventWithParam("UnlockScreen_NewsDetail_Click", "From", "Keyword#")
                        keyword = any
                    } else {
                        keyword = ""
                    }
                    // Only the ordinals listed here log an unlock-screen click source. Any other
                    // ordinal starts the splash screen without logging one.
                    when (type.ordinal) {
                        55 -> EventReporter.logEventWithParam("UnlockScreen_NewsDetail_Click", "From", "Related news")
                        42 -> EventReporter.logEventWithParam("UnlockScreen_NewsDetail_Click", "From", "ReadSource")
                        40 -> EventReporter.logEventWithParam("UnlockScreen_NewsDetail_Click", "From", "News Source")
                        27, 25, 1, 43 -> EventReporter.logEventWithParam(
                            "UnlockScreen_NewsDetail_Click", "From", "Recommended news"
                        )
                    }
                    // The origin-link click travels as action -1 instead of its ordinal.
                    val action = if (type == ItemClickType.DETAIL_CLICK_ORIGIN_LINK) -1 else type.ordinal
                    openNewsBySplash(clickAutoId, clickNewsId, action, keyword)
                }
            }
        } else {
            handleItemClick(view, type.ordinal, any)
        }
    }

    /**
     * Handles only LOAD_CACHE_IMAGE clicks whose data is a News and whose view is a
     * ShapeableImageView. When the news is the one on screen, LoadNewsImageBlock runs on IO in
     * lifecycleScope, but only while the scope is active. Any other news goes to loadFail with the
     * same view and scope.
     */
    val imageLoadHandler: (View, Any, ItemClickType) -> Unit = { view, any, type ->
        if (type == ItemClickType.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
            val current = news
            if (current != null && any.newsId == current.newsId) {
                val imageView = view as ImageView
                val scope = lifecycleScope
                try {
                    if (scope.isActive) {
                        scope.launch(Dispatchers.IO, block = LoadNewsImageBlock(imageView, any, scope))
                    }
                } catch (e: Throwable) {
                }
            } else {
                loadFail(any, view as ImageView, lifecycleScope)
            }
        }
    }

    /**
     * Registered during construction, because the activity result API requires registration before
     * the fragment is created. openReadSource launches it, and ReadSourceResultCallback receives
     * the result.
     */
    val readSourceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract(), ReadSourceResultCallback(this))

    /**
     * Starts true, so showMoreDialog does nothing until something sets it to false. Each dialog
     * that is shown sets it back to true.
     */
    var bottomDialogShown: Boolean = true

    /**
     * Called on every scroll. It walks the rows on screen from last to first and, for each row
     * type, loads or releases ads and images, moves the like/share bar, and fires one-time
     * exposure reports. It reads the fragment's recyclerView field and the offset argument. The
     * scroll listener leaves offset at its default of 0.
     */
    fun reportVisibleItems(recyclerView: RecyclerView, offset: Int = 0, fromScroll: Boolean = false) {
        var headerVisible = false
        // Repeated on each scroll callback until the offset is at most 100 px, so a layout that
        // grows after the first scrollToPosition(0) is pulled back again.
        if (needsScrollToTop) {
            val list = this.recyclerView
            if (list != null) {
                try {
                    if (list.computeVerticalScrollOffset() <= 100) {
                        needsScrollToTop = false
                    } else {
                        list.scrollToPosition(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val list = this.recyclerView ?: return
        val layoutManager = list.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            // With no visible rows both positions are RecyclerView.NO_POSITION (-1). The single
            // iteration then finds no view and continues.
            for (position in lastPosition downTo firstPosition) {
                val itemView = layoutManager.findViewByPosition(position) ?: continue
                val holder = list.getChildViewHolder(itemView) ?: continue
                if (holder is DetailAdViewHolder) {
                    if (itemView.getGlobalVisibleRect(Rect())) {
                        // Detail ads are numbered by half their adapter position. Positions 0 and
                        // 1 give index 0 and the "NewsDetails_12Line" placement. Position 7 gives
                        // index 3 and "NewsDetails_followup30_3".
                        val adIndex = holder.absoluteAdapterPosition / 2
                        // isAdLoaded limits loading to once per span on screen. When the row
                        // leaves view, the ad is destroyed and the flag cleared, so the ad reloads
                        // when the row comes back.
                        if (!holder.isAdLoaded) {
                            holder.isAdLoaded = true
                            val context = holder.binding.layoutAd.context
                            holder.binding.layoutAd.background = RoundPlaceholderDrawable(context)
                            holder.adHolder?.destroy()
                            val positionId = if (adIndex == 0) "NewsDetails_12Line" else "NewsDetails_followup30_$adIndex"
                            holder.adHolder = AdManager.loadDetailNativeAd(
                                holder.binding.layoutAd,
                                positionId,
                                DetailAdLoadCallback(holder)
                            )
                        }
                    } else {
                        holder.isAdLoaded = false
                        holder.adHolder?.destroy()
                        holder.adHolder = null
                    }
                } else if (holder is RecommendAdViewHolder) {
                    if (itemView.getGlobalVisibleRect(Rect())) {
                        val showCallback = RecommendAdShowCallback(this)
                        if (!holder.isAdLoaded) {
                            holder.isAdLoaded = true
                            holder.hideAd()
                            holder.adHolder?.destroy()
                            // The loading state is shown only when the manager reports a recommend
                            // ad ready. A null holder returned by loadRecommendNativeAd keeps the
                            // ad area hidden.
                            if (AdManager.isRecommendAdReady()) {
                                holder.showAdLoading()
                            }
                            holder.adHolder = AdManager.loadRecommendNativeAd(
                                holder.binding.layoutAd,
                                "NewsDetails_Recommend",
                                RecommendAdLoadCallback(showCallback, holder)
                            )
                            if (holder.adHolder == null) {
                                holder.hideAd()
                            }
                        }
                    } else {
                        holder.isAdLoaded = false
                        holder.adHolder?.destroy()
                        holder.adHolder = null
                    }
                } else if (holder is DetailHeaderViewHolder) {
                    // The header's visibility is saved after the loop ends. Its height goes into
                    // the shared headerHeight, which showLocalTagPopup uses to place its popup.
                    headerVisible = itemView.getGlobalVisibleRect(Rect())
                    DetailHeaderViewHolder.headerHeight = itemView.height
                } else if (holder is NewsImageViewHolder) {
                    if (itemView.getGlobalVisibleRect(Rect())) {
                        // loadState is set to 0 before the request starts, so later scroll
                        // callbacks do not repeat the load. A row that leaves view is released,
                        // and its state then decides whether it reloads.
                        if (holder.loadState != 0) {
                            holder.loadState = 0
                            val currentTimeMillis = System.currentTimeMillis()
                            if (!TextUtils.isEmpty(holder.mImageUrl)) {
                                // Glide is bound to the application context, so the request
                                // follows the application's lifetime and not this fragment's.
                                // DiskCacheStrategy.ALL keeps both the source and the decoded
                                // image on disk.
                                val request = Glide.with(NewsApplication.INSTANCE).asBitmap().load(holder.mImageUrl)
                                val context = holder.binding.newsImage.context
                                request.placeholder(RoundPlaceholderDrawable(context))
                                request.diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(NewsImageTarget(holder, currentTimeMillis) as com.bumptech.glide.request.target.Target<android.graphics.Bitmap>)
                            }
                        }
                    } else {
                        holder.release()
                    }
                } else if (holder is NewsLastParagraphViewHolder || holder is ComplianceLastParagraphViewHolder) {
                    val likeShareView = itemView.findViewById<LikeShareView>(R.id.like_share_view)
                    if (likeShareView != null) {
                        val keyguardManager = NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        // On the lock screen, the inline like/share view gets
                        // LockScreenLikeShareClickListener. The listener is set again on every
                        // pass in which the row is on screen.
                        if (KeyguardHelper.isLocked(keyguardManager)) {
                            likeShareView.setClickListener(LockScreenLikeShareClickListener(this))
                        }
                        // While the inline like/share view shows, the activity's bottom bar gets
                        // updateBottomLikeShare(false, …) and the offset is stored. Once it is off
                        // screen, the offset is compared with the stored one: seen at 500 and now
                        // at 300 gives true, and now at 700 gives false.
                        if (likeShareView.getGlobalVisibleRect(Rect())) {
                            val activity = activity
                            if (activity != null && activity is NewsDetailActivity) {
                                activity.updateBottomLikeShare(false, likeShareView)
                                lastLikeShareIndex = offset
                            }
                        } else {
                            val activity = activity
                            if (activity != null && activity is NewsDetailActivity) {
                                val index = lastLikeShareIndex
                                if (index != -1) {
                                    if (offset < index) {
                                        activity.updateBottomLikeShare(true, likeShareView)
                                    } else {
                                        activity.updateBottomLikeShare(false, likeShareView)
                                    }
                                }
                            }
                        }
                    }
                    // A last-paragraph row without action_source skips the read-source and tag
                    // checks below.
                    val actionSource = itemView.findViewById<View>(R.id.action_source) ?: continue
                    val rect = Rect()
                    val sourceVisible = actionSource.getGlobalVisibleRect(rect)
                    val current = news
                    // For AI news, the statement block also counts as the read-source area. Seeing
                    // either one is enough.
                    val aiStatement: View? =
                        if (current != null && current.isAiNews()) itemView.findViewById(R.id.ai_news_statement) else null
                    val readSourceVisible = if (aiStatement != null) {
                        val statementVisible = aiStatement.getGlobalVisibleRect(Rect())
                        sourceVisible || statementVisible
                    } else {
                        sourceVisible
                    }
                    if (readSourceVisible) {
                        // The add-widget tip is decided once. With no news widget installed, the
                        // stored flag unset and the activity alive, the popup is posted for the
                        // root's next pre-draw. Otherwise, when there is news,
                        // CheckAddWidgetTipBlock runs in the view model.
                        if (!addWidgetTipShown) {
                            val tipActivity = requireActivity()
                            val root = binding?.root
                            val tipShown: Boolean
                            if (!WidgetHelper.hasAnyNewsWidget()) {
                                // A failed MMKV read counts as the tip never having been shown.
                                val hasShownTip = try {
                                    MMKV.defaultMMKV().decodeBool("has_show_add_desk_news_widget_tip_dialog", false)
                                } catch (e: Exception) {
                                    e.toString()
                                    false
                                }
                                if (!hasShownTip && !tipActivity.isFinishing && !tipActivity.isDestroyed) {
                                    AddWidgetTipPopup.pageName = "NewsDetail"
                                    EventReporter.logEventWithParam("WidgetPop_Show", "From", "NewsDetail")
                                    if (root != null) {
                                        OneShotPreDrawListener.add(root, AddWidgetTipRunnable(root, tipActivity, root))
                                    }
                                    tipShown = true
                                } else {
                                    tipShown = false
                                }
                            } else {
                                tipShown = false
                            }
                            if (!tipShown) {
                                val tipNews = news
                                if (tipNews != null) {
                                    val model = viewModel
                                    model.viewModelScope.launch(
                                        Dispatchers.IO + AppCoroutine.exceptionHandler,
                                        block = CheckAddWidgetTipBlock(model, tipNews)
                                    )
                                    addWidgetTipShown = true
                                }
                            } else {
                                addWidgetTipShown = true
                            }
                        }
                        // ReadOriginalShownBlock is launched at most once per fragment.
                        if (!adReported) {
                            adReported = true
                            lifecycleScope.launch(block = ReadOriginalShownBlock(this, recyclerView))
                        }
                        // This flag is cleared whenever the area leaves view. onReadOriginalShow
                        // and the show event therefore fire again each time the read-source area
                        // returns.
                        if (!readOriginalReported) {
                            readOriginalReported = true
                            onReadOriginalShow()
                            val shownNews = news
                            if (shownNews != null) {
                                val commentLayout = likeShareView.detailBinding?.commentLayout
                                if (commentLayout != null && commentLayout.visibility == View.VISIBLE) {
                                    EventReporter.logEvent("God_Comments_Display")
                                }
                                EventReporter.logEventWithParams(
                                    "Sum_NewsDetail_ReadTheOriginal_Show",
                                    "From", newsEventFrom,
                                    "NewsName", shownNews.mediaName
                                )
                            }
                        }
                        // Example: with a screen height of 2400 the threshold is 800, so a
                        // read-source centre at y=700 sets nearTopFlag.
                        if (rect.centerY() < screenHeight / 3) {
                            rect.centerY()
                            nearTopFlag = true
                        }
                    } else {
                        readOriginalReported = false
                    }
                    // A row without a tags list stops here. The tag exposure is logged only once.
                    val tags = itemView.findViewById<RecyclerView>(R.id.tags) ?: continue
                    if (tags.getGlobalVisibleRect(Rect()) && !tagsShown) {
                        tagsShown = true
                        EventReporter.logEventWithParam("NewsTag_Show", "From", "NewsDetail")
                    }
                } else if (holder is RelatedNewsViewHolder) {
                    // The first time the row is on screen, the related-news exposure is logged. It
                    // is not logged again.
                    if (!relatedNewsShown) {
                        if (itemView.getGlobalVisibleRect(Rect())) {
                            relatedNewsShown = true
                            EventReporter.logEvent("Related_News_Display")
                        } else {
                            relatedNewsShown = false
                        }
                    }
                } else if (holder is SmallNewsViewHolder) {
                    // isVisible is the fragment's visibility, not the row's. Each news row is
                    // recorded as shown under getLocationId().
                    if (isVisible) {
                        val itemNews = holder.news
                        if (itemNews != null) {
                            ShownNewsRecorder.record(getLocationId(), itemNews.newsId)
                        }
                    }
                } else if (holder is BigNewsViewHolder) {
                    if (isVisible) {
                        val itemNews = holder.news
                        if (itemNews != null) {
                            ShownNewsRecorder.record(getLocationId(), itemNews.newsId)
                        }
                    }
                } else if (holder is TextNewsViewHolder && isVisible) {
                    val itemNews = holder.news
                    if (itemNews != null) {
                        ShownNewsRecorder.record(getLocationId(), itemNews.newsId)
                    }
                }
            }
            // Written after every pass. A pass in which the header is not among the visible rows
            // stores false.
            DetailHeaderViewHolder.isHeaderVisible.set(headerVisible)
        }
    }

    /**
     * count is how many standard paragraphs have been seen so far, and the return value is the new
     * count. Unless ads are blocked, a standard paragraph at count 0 appends "Detail_First", and
     * one at any non-zero multiple of the interval appends a numbered follow-up ad. With interval
     * 3, counts 0, 3 and 6 add "Detail_First", "NewsDetails_followup_1" and
     * "NewsDetails_followup_2". Non-standard models do not advance the count.
     */
    internal fun addParagraphAd(model: ParagraphModel, list: MutableList<ParagraphModel>, count: Int): Int {
        var index = count
        if (model.isStandardNewModel()) {
            if (!AdManager.isAdBlocked()) {
                val interval = AdManager.getParagraphAdInterval()
                if (index == 0) {
                    list.add(ParagraphModel.AdItem("Detail_First"))
                }
                if (index != 0 && index % interval == 0) {
                    list.add(ParagraphModel.AdItem("NewsDetails_followup_" + index / interval))
                }
            }
            index++
        }
        return index
    }

    /** The host screen's loading bar (NewsDetailActivity's loadBar) while the news content loads. */
    fun showContentLoading() {
        (activity as? NewsDetailActivity)?.binding?.loadBar?.visibility = View.VISIBLE
    }

    /**
     * The counterpart of showContentLoading. It does nothing when the host is not a
     * NewsDetailActivity.
     */
    fun hideLoadingView() {
        (activity as? NewsDetailActivity)?.binding?.loadBar?.visibility = View.GONE
    }

    /** The body is shown: the related news load next (then the continue-reading list). */
    fun onContentLoaded() = loadRelatedNews()

    /**
     * Has the same effect as onContentLoaded.
     */
    fun loadNewsData() = loadRelatedNews()

    /** Reports the rows that come into view while the list scrolls. */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Runs on every scroll delta. The offset is left at its default of 0.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            reportVisibleItems(recyclerView, fromScroll = true)
        }
    }

    /** The name the recommendation builders use. */
    internal fun addAdIfNeeded(model: ParagraphModel, list: MutableList<ParagraphModel>, count: Int): Int =
        addParagraphAd(model, list, count)

    /**
     * The splash intent carries the ids and the action. NewsJumpHelper is notified after the
     * activity starts.
     */
    internal fun openNewsBySplash(autoId: Long, newsId: Long, action: Int, tag: String) {
        val activity = requireActivity()
        startActivity(buildSplashIntent(activity, autoId, newsId, action, tag))
        NewsJumpHelper.onOpenBySplash()
    }

    /**
     * type is an ItemClickType ordinal. Each branch handles one group of ordinals, and any other
     * value does nothing.
     */
    internal fun handleItemClick(view: View?, type: Int, data: Any?) {
        val from = WidgetHelper.WidgetFromSource.NewsDetail
        // Types 69 and 70 both set the tip-acted flag in MMKV and remove every row that matches
        // IsAddNewsDeskTipPredicate. The removal happens on a fresh copy that is then submitted,
        // so the adapter's current list is never edited in place. Type 69 asks the launcher to pin
        // the long-news widget. Type 70 opens the quick-add screen.
        if (type == 69) {
            try {
                MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
            } catch (e: Exception) {
                e.toString()
            }
            EventReporter.logEventWithParam("WidgetList_Add_Click", "From", "NewsDetail")
            WidgetHelper.requestPinWidget(requireActivity(), LongNewsDeskWidget::class.java, from)
            val adapter = paragraphAdapter
            if (adapter != null) {
                val currentList = adapter.currentList
                if (currentList != null) {
                    val list = ArrayList<ParagraphModel>()
                    list.addAll(currentList)
                    list.removeIf { IsAddNewsDeskTipPredicate.invoke(it) }
                    paragraphAdapter?.submitList(list)
                }
            }
        } else if (type == 70) {
            try {
                MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
            } catch (e: Exception) {
                e.toString()
            }
            WidgetHelper.openQuickAddWidget(requireActivity(), from)
            val adapter = paragraphAdapter
            if (adapter != null) {
                val currentList = adapter.currentList
                if (currentList != null) {
                    val list = ArrayList<ParagraphModel>()
                    list.addAll(currentList)
                    list.removeIf { IsAddNewsDeskTipPredicate.invoke(it) }
                    paragraphAdapter?.submitList(list)
                }
            }
        } else if (type == 33) {
            noticeManager?.hide()
        } else if (type == 38) {
            if (data is News) {
                viewModel.follow(data.mediaId, data.followed, FOLLOW_FROM_NEWS_DETAIL)
            }
        } else if (type == 10 || type == 40) {
            val current = news
            if (current != null && isAdded && activity != null) {
                val objType = current.objType
                if (objType == ObjTypeEnum.Discuss.type) {
                    val realElectionContent = current.getRealElectionContent()
                    UserHomePageActivity.start(
                        requireActivity(),
                        realElectionContent?.userId ?: 0L,
                        realElectionContent?.author ?: "",
                        "Election_Post"
                    )
                } else if (objType == ObjTypeEnum.Post.type) {
                    val realPostContent = current.getRealPostContent()
                    UserHomePageActivity.start(
                        requireActivity(),
                        realPostContent?.userId ?: 0L,
                        realPostContent?.author ?: "",
                        "Post"
                    )
                } else {
                    MediaHomeActivity.start(requireActivity(), current.mediaId, false)
                }
            }
        } else if (type == 41) {
            // Same author routing as above, but for the clicked news. A clicked item that is
            // neither a discussion nor a post opens nothing.
            if (data is News) {
                val objType = data.objType
                if (objType == ObjTypeEnum.Discuss.type) {
                    val realElectionContent = data.getRealElectionContent()
                    UserHomePageActivity.start(
                        requireActivity(),
                        realElectionContent?.userId ?: 0L,
                        realElectionContent?.author ?: "",
                        "Election_Post"
                    )
                } else if (objType == ObjTypeEnum.Post.type) {
                    val realPostContent = data.getRealPostContent()
                    UserHomePageActivity.start(
                        requireActivity(),
                        realPostContent?.userId ?: 0L,
                        realPostContent?.author ?: "",
                        "Post"
                    )
                }
            }
        } else if (type == 66 || type == 42) {
            // Records the click and logs it. The interstitial "NewsDetails_ReadOriginal" is shown
            // through ReadOriginalAdCallback, which is given this fragment.
            readOriginalClicked = true
            val current = news
            if (current != null) {
                EventReporter.logEventWithParams(
                    "Sum_NewsDetail_ReadTheOriginal_Click",
                    "From", newsEventFrom,
                    "NewsName", current.mediaName
                )
            }
            if (isAdded && activity != null) {
                val adShown = Ref.BooleanRef()
                AdManager.showInsertAdCompat(
                    requireActivity(),
                    "NewsDetails_ReadOriginal",
                    ReadOriginalAdCallback(adShown, this)
                )
            }
        } else if (type == 27 || type == 25 || type == 1 || type == 43 || type == 55) {
            // Clicks on recommended items log by type. Type 27 counts as a top-news click only
            // when the view's tag is a true Boolean. A news with id 0 opens HotNewsActivity. Any
            // other news is kept in pendingNews while the interstitial shows.
            if (data is News) {
                if (type == 27) {
                    val tag = view?.tag
                    val isTop = if (tag is Boolean) tag else null
                    if (isTop ?: false) {
                        EventReporter.logEventWithParam("TopNews_Click", "From", "NewsDetail")
                        RecommendModuleActionEvent.onEvent("Detail", "top", "click", data)
                    }
                } else if (type == 25) {
                    EventReporter.logEventWithParam("HotCommentNews_Click", "From", "NewsDetail")
                    RecommendModuleActionEvent.onEvent("Detail", "hot_comment", "click", data)
                } else if (type == 55) {
                    EventReporter.logEvent("NewsDetail_PridaNex_Click")
                    RecommendModuleActionEvent.onEvent("Detail", "relate_news", "click", data)
                } else {
                    RecommendModuleActionEvent.onEvent("Detail", "feed", "click", data)
                    EventReporter.logEvent("NewsDetail_RecommendNews_Click")
                }
                data.newsId
                if (isAdded && activity != null) {
                    if (data.newsId == 0L) {
                        HotNewsActivity.launch(requireActivity(), "ForYou")
                    } else {
                        pendingNews = data
                        val adShown = Ref.BooleanRef()
                        AdManager.showInsertAdCompat(
                            requireActivity(),
                            "NewsDetails_RecommendedNews",
                            RecommendNewsAdCallback(adShown, type, this, data)
                        )
                    }
                }
            }
        } else if (type == 44) {
            // An Int is an image index within the current news. A News opens at index 0. Type 45
            // takes only an index and passes false instead of true.
            if (data is Int) {
                val current = news
                if (current != null) {
                    ImageViewerActivity.start(requireActivity(), data, current, true)
                }
            }
            if (data is News) {
                ImageViewerActivity.start(requireActivity(), 0, data, true)
            }
        } else if (type == 45) {
            if (data is Int) {
                val current = news
                if (current != null) {
                    ImageViewerActivity.start(requireActivity(), data, current, false)
                }
            }
        } else if (type == 47) {
            reportKeywordClick()
            // The keyword click is reported once, and a String keyword then opens search.
            if (data is String) {
                SearchActivity.start(activity, 3, data)
            }
        } else if (type == 56) {
            reportKeywordClick()
        } else if (type == 46) {
            val activity = activity
            // Rebinds the host activity's bottom like/share view to the given news. It only works
            // inside NewsDetailActivity.
            if (activity != null && activity is NewsDetailActivity && data is News) {
                val likeShareView = (activity.binding as ActivityNewsDetailBinding).likeShareView
                likeShareView.bindNews(data)
            }
        } else if (type == 48) {
            updateCollect(false)
        } else if (type == 49) {
            updateCollect(true)
        } else if (type == 23) {
            if (data is News) {
                val context = context
                if (context != null) {
                    CommentListActivity.start(context, data.objType, data.newsId)
                }
            }
        } else if (type == 57 && data is SubjectResp) {
            SubjectNewsActivity.start(requireActivity(), data.subjectId, data.subjectName)
        }
    }

    /**
     * Builds the continue-reading parameter the first time it runs with a news present. Post and
     * discussion news use the for-you channel and clear the paging token. Otherwise, an empty news
     * type or the crime-map source also gives for-you. A non-empty forceType sets both channel and
     * condition. For example, type "X" with no forceType and categoryId 5 gives channel "X" and
     * condition TYPE_PREFERENCE.
     */
    fun initContinueNewsParameter() {
        val current = news
        if (current != null) {
            if (continueNewsParameter == null) {
                val newsPostDiscuss = current.isNewsPostDiscuss()
                var conditionType = NewsModel.TYPE_FORYOU
                val channel: String
                if (newsPostDiscuss) {
                    loadParam?.reqToken = ""
                    channel = NewsModel.TYPE_FORYOU
                } else {
                    channel = if (!TextUtils.isEmpty(current.type) && newsEventFrom != "CrimeMap_Event") {
                        if (TextUtils.isEmpty(forceType)) {
                            current.type
                        } else {
                            forceType ?: NewsModel.TYPE_FORYOU
                        }
                    } else {
                        NewsModel.TYPE_FORYOU
                    }
                    if (!TextUtils.isEmpty(current.type) && newsEventFrom != "CrimeMap_Event") {
                        if (TextUtils.isEmpty(forceType)) {
                            conditionType = if (categoryId > 0) NewsModel.TYPE_PREFERENCE else current.type
                        } else {
                            val forced = forceType
                            if (forced != null) {
                                conditionType = forced
                            }
                        }
                    }
                }
                val from = newsFrom
                // keepType is true only for newsFrom 6, 7, 11, 12 or 14, and never when forceType
                // is TYPE_HISTORY_TODAY.
                isRetainedType = from == 6 || from == 7 || from == 12 || from == 14 || from == 11
                val retained = isRetainedType
                val keepType = if (forceType != NewsModel.TYPE_HISTORY_TODAY && retained != null) retained else false
                continueNewsParameter = ContinueNewsParameter(channel, conditionType, newsFromNewId, current.newsId, keepType)
                // The city condition needs the city name that continueNewsAction puts into its
                // CityNewsReq. That name comes from the news's newsType.
                if (conditionType == NewsModel.TYPE_CITY) {
                    continueNewsParameter?.cityName = current.newsType
                }
                Objects.toString(continueNewsParameter)
            } else if (current.isNewsPostDiscuss()) {
                if (TextUtils.isEmpty(loadParam?.cityId)) {
                    loadParam?.cityId = current.cityId
                }
            }
        }
    }

    /**
     * A row counts as shown when some of it is visible and its visible bottom lies strictly above
     * the list's bottom. A row cut by the list's lower edge has a clipped bottom equal to the list
     * bottom, so it does not count.
     */
    fun isItemShown(recyclerView: RecyclerView, view: View): Boolean {
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }
        val listRect = Rect()
        recyclerView.getGlobalVisibleRect(listRect)
        return rect.bottom < listRect.bottom
    }

    /**
     * flag is passed through to NewsLinkActivity's intent. The result comes back through
     * readSourceLauncher.
     */
    fun openReadSource(news: News, flag: Boolean) {
        val context = requireContext()
        readSourceLauncher.launch(NewsLinkActivity.createIntent(context, news, flag))
    }

    /**
     * Builds the parameter if needed and runs ContinueReadNewsContinuation in viewModelScope on
     * IO. Nothing happens while news is null.
     */
    fun loadContinueNews() {
        val current = news
        if (current != null) {
            initContinueNewsParameter()
            val parameter = continueNewsParameter
            if (parameter != null) {
                parameter.toString()
                val model = viewModel
                model.viewModelScope.launch(
                    Dispatchers.IO + AppCoroutine.exceptionHandler,
                    block = { ContinueReadNewsContinuation(current, model, parameter).run(this) }
                )
            }
        }
    }

    /**
     * Normal news load related news through LoadRelatedNewsBlock, with the AI flag and the news
     * id. Posts, discussions and history-today news, by type or by forceType, skip related news
     * and go straight to loadContinueNews.
     */
    fun loadRelatedNews() {
        val current = news
        if (current != null) {
            if (!current.isNewsPostDiscuss() && current.type != NewsModel.TYPE_HISTORY_TODAY && forceType != NewsModel.TYPE_HISTORY_TODAY) {
                val related = news
                if (related != null) {
                    val model = viewModel
                    val newsId = related.newsId
                    val aiNews = related.isAiNews()
                    model.viewModelScope.launch(
                        Dispatchers.IO + AppCoroutine.exceptionHandler,
                        block = LoadRelatedNewsBlock(aiNews, model, newsId)
                    )
                }
            } else {
                loadContinueNews()
            }
        }
    }

    /**
     * Cancels a queued exposure report before its delay runs out.
     */
    fun removeShowMessage(what: Int) {
        if (handler.hasMessages(what)) {
            handler.removeMessages(what)
        }
    }

    /**
     * Reports only when savedTimestamp is 0 or more than 600000 ms (ten minutes) old, and it
     * always clears savedTimestamp afterwards. A timestamp five minutes old skips this call, but
     * the next call reports. AI news report ObjType "3", and other news report their objType, or 0
     * when missing.
     */
    fun reportNewsShow() {
        if (NewsApplication.savedTimestamp == 0L ||
            System.currentTimeMillis() - NewsApplication.savedTimestamp > 600000L
        ) {
            val current = news
            if (current != null) {
                val objType = if (current.aiNewsFlag == 1) {
                    "3"
                } else {
                    (news?.objType ?: 0).toString()
                }
                if (!reportDetailShown) {
                    ReadStat.onDetailShow()
                    EventReporter.logEventWithParams("Sum_NewsDetail_Show", "From", newsEventFrom, "ObjType", objType)
                    reportDetailShown = true
                } else if (pendingShowReport) {
                    pendingShowReport = false
                    ReadStat.onDetailShow()
                    EventReporter.logEventWithParams("Sum_NewsDetail_Show", "From", newsEventFrom, "ObjType", objType)
                }
            }
        }
        NewsApplication.savedTimestamp = 0L
    }

    /**
     * Inflates a full-width, wrap-height popup that describes the tag. Tapping the header or the
     * tag chip opens the tag's news list and dismisses the popup. An invalid colour string makes
     * Color.parseColor throw, which the outer catch handles. The popup only shows when hosted by
     * NewsDetailActivity.
     */
    fun showLocalTagPopup(tag: LocalContentTag) {
        try {
            val activity: Activity? = activity
            if (activity != null && isAdded && !activity.isFinishing) {
                val context = context
                if (context != null) {
                    val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    val popupBinding = LocalTagPopupBinding.inflate(systemService as LayoutInflater)
                    popupBinding.mbTag.text = tag.name
                    popupBinding.mbTag.backgroundTintList = ColorStateList.valueOf(Color.parseColor(tag.color))
                    popupBinding.tvDesc.text = tag.desc
                    popupBinding.header.setThrottledClickListener {
                        val tagContext = getContext()
                        if (tagContext != null) {
                            LocalizationContentTagNewsActivity.start(tag, tagContext, "NewsDetail")
                        }
                        popupWindow?.dismiss()
                    }
                    popupBinding.mbTag.setThrottledClickListener {
                        val tagContext = getContext()
                        if (tagContext != null) {
                            LocalizationContentTagNewsActivity.start(tag, tagContext, "NewsDetail")
                        }
                        popupWindow?.dismiss()
                    }
                    // Clipping is turned off so the popup may extend past the window edges. It
                    // closes on an outside touch.
                    popupWindow = PopupWindow(popupBinding.root, -1, -2).also { it.isClippingEnabled = false }
                    popupWindow?.isOutsideTouchable = true
                    val list: View? = recyclerView
                    if (list != null) {
                        val detailActivity = getActivity()
                        if (detailActivity != null && detailActivity is NewsDetailActivity) {
                            // The negative offset lifts the dropdown from the list's bottom to
                            // just under the header. With a list height of 2000 and a header
                            // height of 600, yoff is -1400.
                            popupWindow?.showAsDropDown(
                                recyclerView,
                                0,
                                -(list.height - DetailHeaderViewHolder.headerHeight)
                            )
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Spans of one second or less are dropped. An 800 ms glance is not reported, but the start
     * time is still cleared.
     */
    fun reportRecommendTime() {
        if (recommendStartTime != 0L) {
            val duration = System.currentTimeMillis() - recommendStartTime
            if (duration > 1000L) {
                ModuleDurationTime.onEvent("NewsDetail_RecommendNews_Time", duration)
            }
            recommendStartTime = 0L
        }
    }

    /**
     * For every fully shown row, it posts one ModuleShowTask per news item on the handler. Top
     * rows report module "top", and only when displayType is 0. Hot-comment rows report
     * "hot_comment". Other news rows report "feed". Related-news rows report through their own
     * reportShow.
     */
    fun reportRecommendImpressions(
        recyclerView: RecyclerView,
        firstPosition: Int,
        lastPosition: Int,
        layoutManager: LinearLayoutManager
    ) {
        for (position in firstPosition..lastPosition) {
            val view = layoutManager.findViewByPosition(position) ?: continue
            val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: continue
            if (isItemShown(recyclerView, view)) {
                val module = AtomicReference<String?>("feed")
                val newsList: Iterable<News?> = if (holder is TopNewsViewHolder) {
                    module.set("top")
                    if (holder.displayType() == 0) holder.newsItems() else emptyList()
                } else if (holder is HotCommentViewHolder) {
                    module.set("hot_comment")
                    listOf(holder.news)
                } else if (holder is BigNewsViewHolder) {
                    listOf(holder.news)
                } else if (holder is SmallNewsViewHolder) {
                    listOf(holder.news)
                } else if (holder is TextNewsViewHolder) {
                    listOf(holder.news)
                } else if (holder is ForYouNewsViewHolder) {
                    listOf(holder.news)
                } else if (holder is RelatedNewsViewHolder) {
                    holder.reportShow()
                    emptyList()
                } else {
                    emptyList()
                }
                for (item in newsList) {
                    if (item != null) {
                        handler.post(ModuleShowTask(module, item, 3))
                    }
                }
            }
        }
    }

    /**
     * Same rule as reportRecommendTime. The duration is tagged with newsIdFromIntent.
     */
    fun reportReadTime() {
        if (readStartTime != 0L) {
            val duration = System.currentTimeMillis() - readStartTime
            if (duration > 1000L) {
                ModuleDurationTime.onEvent("NewsDetail_Read_Time", duration, newsIdFromIntent.toString())
            }
            readStartTime = 0L
        }
    }

    /**
     * Reported once per fragment, with the lock state at the time of the first click.
     */
    fun reportKeywordClick() {
        if (!keyWordsReported) {
            keyWordsReported = true
            val keyguardManager = NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val from = if (KeyguardHelper.isLocked(keyguardManager)) "Lockscreen" else "UnlockScreen"
            EventReporter.logEventWithParam("Sum_NewsDetail_KeyWords_Click", "From", from)
        }
    }

    /**
     * Only the first last-paragraph row, of either kind, gets the new news and a "likeShareView"
     * partial change, so only that part rebinds. The loop stops there.
     */
    fun updateLikeShareView(news: News) {
        val adapter = paragraphAdapter
        if (adapter != null) {
            try {
                var index = 0
                for (model in adapter.currentList) {
                    if (model is ParagraphModel.NewsLastParagraph) {
                        model.news = news
                        adapter.notifyItemChanged(index, "likeShareView")
                        return
                    }
                    if (model is ParagraphModel.NewsComplianceDisplayLastParagraph) {
                        model.news = news
                        adapter.notifyItemChanged(index, "likeShareView")
                        return
                    }
                    index++
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the set-up in order. It records the first review-guide launch time, reads the
     * arguments, creates the adapter, initialises the views, and then attaches the NoticeManager
     * to that adapter.
     */
    override fun initListeners() {
        RecommendModuleActionEvent.clearHasReportShow("Detail")
        // A missing key reads as 0, so the time is stored only the first time this runs.
        val launchTime = try {
            MMKV.defaultMMKV().decodeLong("guide_review_launch_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (launchTime == 0L) {
            val currentTimeMillis = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("guide_review_launch_time", currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
        }
        newsEventFrom = arguments?.getString("news_event_from") ?: ""
        val noticeType = arguments?.getString("INTENT_KEY_FCM_NOTICE_TYPE") ?: ""
        // History-today notices log their origin. The "HistoryToday" event source counts as
        // for-you, and every other source counts as push.
        if (noticeType == "historyToday") {
            if (newsEventFrom == "HistoryToday") {
                EventReporter.logEventWithParam("HistoryInToday_Show", "From", "Foryou")
            } else {
                EventReporter.logEventWithParam("HistoryInToday_Show", "From", "Push")
            }
        }
        categoryId = arguments?.getInt("category_id_key") ?: -1
        newsFrom = arguments?.getInt("news_from") ?: 0
        loadParam = arguments?.getParcelable<LoadParamBean>("news_req_param_bean")
        newsFromNewId = arguments?.getLong("news_from_new_id") ?: 0L
        pushAction = arguments?.getInt("INTENT_KEY_PUSH_ACTION") ?: -1
        pushType = arguments?.getString("INTENT_KEY_PUSH_TYPE")
        arguments?.getParcelable<HtmlLinkClickEvent>("INTENT_KEY_HTML_LINK_EVENT")
        Objects.toString(loadParam)
        searchKey = arguments?.getString("news_search_key") ?: ""
        // the adapter first: initViews hands it to the paragraph list
        createAdapter()
        initViews()
        // Inserts a RecommendNewsNotice at the first recommend-ad row when notifications are off
        // and no notice is present. For [p0, p1, ad, …] the notice lands at index 2 and pushes the
        // ad to 3. Without an adapter or list, hasNotice stays true and nothing is inserted.
        noticeManager = NoticeManager(this, paragraphAdapter, "NewsDetail") {
            val adapter = paragraphAdapter
            var hasNotice = true
            val currentList = adapter?.currentList
            val adIndex: Int
            if (adapter != null && currentList != null) {
                adIndex = currentList.indexOfFirst { it is ParagraphModel.AdItemRecommendNews }
                val notices = ArrayList<ParagraphModel>()
                for (item in currentList) {
                    if (item is ParagraphModel.RecommendNewsNotice) {
                        notices.add(item)
                    }
                }
                hasNotice = !notices.isEmpty()
            } else {
                adIndex = -1
            }
            val context = context
            if (context != null) {
                val notificationsEnabled =
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
                // Show the notification prompt above the recommend ad when notifications are off
                if (adIndex != -1 && !notificationsEnabled && !hasNotice) {
                    val list = paragraphAdapter?.currentList?.toMutableList()
                    if (list != null) {
                        list.add(adIndex, ParagraphModel.RecommendNewsNotice(""))
                        paragraphAdapter?.submitList(list)
                    }
                }
            }
        }
    }

    /**
     * Registers the LiveData observers on the fragment's own lifecycle, and the bus observers from
     * CREATED onward on Main.immediate. Each observer hands this fragment to its handler object.
     * registerObservers runs last so subclasses can add their own.
     */
    override fun initObserver() {
        val state = Lifecycle.State.CREATED
        val addWidgetHandler = LongNewsWidgetFilter(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, AddWidgetEvent::class.java.name, state, Dispatchers.Main.immediate, false, addWidgetHandler
        )
        val newsObserver = NewsLoadedHandler(this)
        viewModel.newsDetailResult.observe(this) { newsObserver.invoke(it) }
        val relatedNewsObserver = RelatedNewsObserver<List<News>>(this, 3)
        viewModel.relatedNewsList.observe(this, relatedNewsObserver)
        // Each emission launches liveObserverCoroutine in lifecycleScope. Emissions that arrive
        // while paragraphAdapter is null are dropped.
        viewModel.newsList.observe(this) { list ->
            paragraphAdapter?.let { lifecycleScope.launch { liveObserverCoroutine(it, this@NewsDetailBaseFragment, list) } }
        }
        val newsFieldUpdater = NewsFieldUpdater(this)
        viewModel.currentNews.observe(this) { newsFieldUpdater.invoke(it) }
        val continueNewsObserver = ContinueNewsObserver(this)
        viewModel.continueNewsData.observe(this) { continueNewsObserver.invoke(it) }
        val followObserver = FollowToggleAction(this)
        viewModel.followResult.observe(this) { followObserver.invoke(it) }
        val likeShareHandler = LikeShareEventHandler2(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, LikeShareEvent::class.java.name, state, Dispatchers.Main.immediate, false, likeShareHandler
        )
        val followHandler = FollowEventHandler2(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, FollowEvent::class.java.name, state, Dispatchers.Main.immediate, false, followHandler
        )
        val noInterestedHandler = NoInterestedEventHandler(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, NoInterestedEvent::class.java.name, state, Dispatchers.Main.immediate, false, noInterestedHandler
        )
        val blockMediaHandler = BlockMediaEventHandler(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, BlockMediaEvent::class.java.name, state, Dispatchers.Main.immediate, false, blockMediaHandler
        )
        val blockUserHandler = BlockUserEventHandler(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, BlockUserEvent::class.java.name, state, Dispatchers.Main.immediate, false, blockUserHandler
        )
        val noticeHideHandler = RecommendNoticeRemover(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, DetailNoticeHideEvent::class.java.name, state, Dispatchers.Main.immediate, false, noticeHideHandler
        )
        val commentCountHandler = CommentCountUpdateHandler(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this,
            CommentListActivityUpdateCommentCountEvent::class.java.name,
            state,
            Dispatchers.Main.immediate,
            false,
            commentCountHandler
        )
        val htmlImageClickHandler = HtmlImageClickHandler(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, HtmlImageClickEvent::class.java.name, state, Dispatchers.Main.immediate, false, htmlImageClickHandler
        )
        val htmlLinkClickHandler = HtmlLinkClickEventHandler(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this, HtmlLinkClickEvent::class.java.name, state, Dispatchers.Main.immediate, false, htmlLinkClickHandler
        )
        val localizationTagClickHandler = HtmlTagClickHandler(this)
        (AppViewModelHolder.getEventViewModel() as EventBusCore?)?.observeEvent(
            this,
            HtmlLocalizationTagClickEvent::class.java.name,
            state,
            Dispatchers.Main.immediate,
            false,
            localizationTagClickHandler
        )
        registerObservers()
    }

    /**
     * Restores the scroll, force-image and reported flags, and reads forceType from the activity
     * intent. Only a fresh creation starts the load and counts the read. On recreation the view
     * model still holds the earlier load.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedScrollY = savedInstanceState?.getInt("restore_save_scroll_y") ?: 0
        forceImage = savedInstanceState?.getBoolean("restore_save_force_image") ?: false
        reportDetailShown = savedInstanceState?.getBoolean("restore_save_report_detail_event") ?: false
        forceType = activity?.intent?.getStringExtra("INTENT_KEY_FORCE_TYPE")
        toString()
        newsAutoId = arguments?.getLong("news_auto_id") ?: 0L
        val arguments = arguments
        if (arguments != null) {
            newsIdFromIntent = arguments.getLong("news_news_id")
            newsFrom = arguments.getInt("news_from")
            if (savedInstanceState == null) {
                toString()
                // Without a local id, the news is loaded by server id, with the flag true only for
                // newsFrom 100016. Otherwise it is loaded by the local id.
                if (newsAutoId == 0L) {
                    viewModel.loadNewsDetail(newsIdFromIntent, newsFrom == 100016, true)
                } else {
                    viewModel.getNewsById(newsAutoId)
                }
                // The first-read timestamp is stored once. Within the following 86400000 ms (24
                // hours), each new detail adds 1 to the read count, and counts 2, 3 and 4 each log
                // a milestone to both reporters. For example, the third detail in that day logs
                // "Read_NewsDetail_03". After the day ends, the counter stops changing.
                var earnTimestamp = PrefStore.getLong("KEY_USER_EARN_TIMESTAMP", 0L)
                if (earnTimestamp == 0L) {
                    earnTimestamp = System.currentTimeMillis()
                    PrefStore.putLong("KEY_USER_EARN_TIMESTAMP", earnTimestamp)
                }
                // Read count milestones are only tracked during the first day
                if (System.currentTimeMillis() - earnTimestamp <= 86400000L) {
                    val readCount = PrefStore.getInt("USER_READ_COUNT", 0) + 1
                    if (readCount == 2) {
                        EventReporter.logFirebaseEvent("Read_NewsDetail_02", null)
                        EventReporter.logAppsFlyerEvent("Read_NewsDetail_02")
                    }
                    if (readCount == 3) {
                        EventReporter.logFirebaseEvent("Read_NewsDetail_03", null)
                        EventReporter.logAppsFlyerEvent("Read_NewsDetail_03")
                    }
                    if (readCount == 4) {
                        EventReporter.logFirebaseEvent("Read_NewsDetail_04", null)
                        EventReporter.logAppsFlyerEvent("Read_NewsDetail_04")
                    }
                    PrefStore.putInt("USER_READ_COUNT", readCount)
                }
            }
        }
    }

    /**
     * Runs the adapter's onDestroyActions. It then saves the continue-reading parameter in a
     * standalone IO scope not tied to this fragment, so the save can finish after the fragment is
     * gone.
     */
    override fun onDestroy() {
        val adapter = paragraphAdapter
        if (adapter != null) {
            for (action in adapter.onDestroyActions) {
                action.invoke()
            }
        }
        if (news != null) {
            initContinueNewsParameter()
            val parameter = continueNewsParameter
            if (parameter != null) {
                CoroutineScope(Dispatchers.IO + AppCoroutine.exceptionHandler)
                    .launch(block = SaveContinueNewsBlock(viewModel, parameter))
            }
        }
        lastLoadParam = null
        super.onDestroy()
    }

    /**
     * Marks the show event to be logged again on return, and flushes both visibility timers. While
     * reading is active, it logs the time in front in whole seconds: 59999 ms gives "59".
     */
    override fun onPause() {
        super.onPause()
        if (reportDetailShown) {
            pendingShowReport = true
        }
        reportRecommendTime()
        reportReadTime()
        if (readTimeActive) {
            val currentTimeMillis = System.currentTimeMillis()
            val current = news
            if (current != null) {
                val duration = currentTimeMillis - pageStartTime
                EventReporter.logEventWithParams(
                    "NewsRead_Time",
                    "NewsName", current.mediaName,
                    "NewsID", current.newsId.toString(),
                    "IsPicture", current.newsImageContentType,
                    "Times", (duration / 1000).toString(),
                    "From", newsEventFrom
                )
                // Only ObjTypeEnum.New news send the read event. Channel starts as "local" and
                // module as "hot_comment". "Local" changes only the module,
                // "News_mostdiscussed_App" only the channel, and any unlisted source gives "other"
                // and "feed".
                if (current.objType == ObjTypeEnum.New.type) {
                    var channel = "local"
                    var module = "hot_comment"
                    when (newsEventFrom) {
                        "TopNews_New" -> {
                            module = "top"
                            channel = "foryou"
                        }
                        "Local" -> module = "feed"
                        "GoogleTrend" -> {
                            module = "google_trend"
                            channel = "foryou"
                        }
                        "News_mostdiscussed_App" -> channel = "foryou"
                        "NewsDetail" -> {
                            val type = current.type
                            if (type == NewsModel.TYPE_FORYOU_TOP) {
                                module = "top"
                            } else if (type != NewsModel.TYPE_HOT_COMMENT) {
                                module = "feed"
                            }
                            channel = "Detail"
                        }
                        "LocalTop" -> {
                            module = "top"
                            channel = "local"
                        }
                        "Foryou" -> {
                            channel = "foryou"
                            module = "feed"
                        }
                        else -> {
                            channel = "other"
                            module = "feed"
                        }
                    }
                    // Web-rendered content is flagged 1 and everything else 0. getReadPercent
                    // comes from the subclass.
                    val isWebContent = if (this is NewsContentWebFragment) 1 else 0
                    NewsEvent.onNewsReadEvent(channel, module, current, duration, getReadPercent(), isWebContent)
                }
            }
            readTimeActive = false
        }
    }

    /**
     * Carries out a recorded action once. 0 opens the read source. 1 opens the pending news as a
     * detail with this page's paging values and preloads an interstitial. 3 opens it directly. 4
     * opens its page and preloads. Reading time then restarts.
     */
    override fun onResume() {
        super.onResume()
        val action = pendingAction
        if (action == 0) {
            val current = news
            if (current != null) {
                openReadSource(current, true)
            }
            pendingAction = -1
        } else if (action == 1) {
            val pending = pendingNews
            if (pending != null) {
                val current = news
                NewsDetailLauncher.openNewsDetail(
                    requireActivity(),
                    pending,
                    newsFrom,
                    searchKey,
                    loadParam,
                    current?.newsId ?: 0L,
                    categoryId
                )
            }
            pendingAction = -1
            pendingNews = null
            AdManager.preloadInterstitial(requireActivity())
        } else if (action == 3) {
            val pending = pendingNews
            if (pending != null) {
                NewsJumpHelper.openNewsDirect(requireActivity(), pending)
            }
            pendingAction = -1
            pendingNews = null
        } else if (action == 4) {
            pendingAction = -1
            val pending = pendingNews
            if (pending != null) {
                NewsJumpHelper.openNewsPage(requireActivity(), pending)
            }
            pendingAction = -1
            pendingNews = null
            AdManager.preloadInterstitial(requireActivity())
        }
        pageStartTime = System.currentTimeMillis()
        readTimeActive = true
    }

    /**
     * saveScrollState runs first, so the savedScrollY written to the bundle is current.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        saveScrollState()
        outState.putInt("restore_save_scroll_y", savedScrollY)
        outState.putBoolean("restore_save_force_image", forceImage)
        outState.putBoolean("restore_save_report_detail_event", reportDetailShown)
        toString()
        super.onSaveInstanceState(outState)
    }

    /**
     * A popup left showing would outlive the stopped screen, so it is closed here.
     */
    final override fun onStop() {
        super.onStop()
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    /**
     * Runs only while bottomDialogShown is false and sets it back to true. The dialog is reused.
     * Its click stores the news and shows the "NewsDetails_BottomDialoge" interstitial through
     * BottomDialogAdCallback. It appears only while the activity is alive.
     */
    fun showMoreDialog(news: News) {
        if (!bottomDialogShown) {
            if (moreMenuDialog == null) {
                moreMenuDialog = NewsDetailPopup(requireActivity())
            }
            val popup = moreMenuDialog
            if (popup != null) {
                popup.onClickListener = {
                    pendingNews = news
                    val adShown = AtomicReference<Boolean?>(false)
                    AdManager.showInsertAdCompat(
                        requireActivity(),
                        "NewsDetails_BottomDialoge",
                        BottomDialogAdCallback(adShown, this, news)
                    )
                }
                popup.bindNews(news, "NewsDetail", RecommendPopupCallback)
            }
            val activity: Activity? = activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                moreMenuDialog?.showAsDropDown(binding?.root)
            }
            bottomDialogShown = true
        }
    }

    /**
     * The local id is not a constructor argument, so it is copied separately. A News field added
     * later must be added here as well, or the copy loses it.
     */
    fun copyNews(news: News): News {
        val copy = News(
            news.newsId, news.title, news.orgImgUrl, news.imgUrl,
            news.content, news.linkUrl, news.author, news.type, news.newsType,
            news.likeCount, news.publishTime, news.videoId, news.mediaId, news.mediaName,
            news.mediaIconUrl, news.followed, news.commentCount, news.isRead, news.isShown,
            news.mediaHomeUrl, news.contentLength, news.fullContent, news.voiceId,
            news.pushShown, news.thumbnailUrl, news.topicId, news.duplicateShow,
            news.hotWordFlag, news.shareCount, news.isLiked, news.readCount, news.createTime,
            news.updateTime, news.tags, news.categoryId, news.areaKeywords, news.imageSize,
            news.hotCommentJson, news.isWebView, news.articleTag, news.coverListJson,
            news.customInfoJson, news.hotTags, news.categoryTags, news.pushGroup,
            news.commentatorListJson, news.lastReadTime, news.showContentType, news.resId,
            news.showFragment, news.areaListJson, news.summary, news.objType,
            news.userContentJson, news.electionContentJson, news.aiNewsFlag,
            news.newsSourceTitle, news.dayTime, news.description, news.similarityFlag,
            news.collectionCount
        )
        copy.id = news.id
        return copy
    }

    /**
     * Only one report per code is queued. Repeated scroll callbacks do not restart the 1000 ms
     * countdown, and removeShowMessage cancels it if the module leaves view first.
     */
    fun sendShowMessage(what: Int) {
        if (!handler.hasMessages(what)) {
            handler.sendEmptyMessageDelayed(what, 1000L)
        }
    }

    /**
     * Sorts the fully shown rows. Article rows mark content as visible. Top, hot-comment and
     * related rows queue delayed exposure reports. Any other row marks recommendations as visible.
     * Rows that are not visible at all cancel their queued reports. Comparing with the previous
     * pass starts or reports the recommend and read timers.
     */
    fun updateReportState(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            var recommendVisible = false
            var contentVisible = false
            for (position in firstPosition..lastPosition) {
                val view = layoutManager.findViewByPosition(position) ?: continue
                val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: continue
                if (isItemShown(recyclerView, view)) {
                    if (holder is ParagraphTextViewHolder || holder is ParagraphVideoViewHolder ||
                        holder is NewsLastParagraphViewHolder || holder is ComplianceLastParagraphViewHolder ||
                        holder is NewsImageViewHolder || holder is ParagraphQuoteViewHolder ||
                        holder is DetailHeaderViewHolder || holder is ParagraphTitleViewHolder ||
                        holder is ForYouNewsViewHolder
                    ) {
                        contentVisible = true
                    } else if (holder is TopNewsViewHolder) {
                        if (holder.displayType() == 0) {
                            sendShowMessage(topNewsMessage)
                        }
                    } else if (holder is HotCommentViewHolder) {
                        sendShowMessage(hotCommentMessage)
                    } else if (holder is RelatedNewsViewHolder) {
                        sendShowMessage(relatedNewsMessage)
                    } else {
                        recommendVisible = true
                    }
                } else if (!view.getGlobalVisibleRect(Rect())) {
                    if (holder is TopNewsViewHolder) {
                        if (holder.displayType() == 0) {
                            removeShowMessage(topNewsMessage)
                        }
                    } else if (holder is HotCommentViewHolder) {
                        removeShowMessage(hotCommentMessage)
                    } else if (holder is RelatedNewsViewHolder) {
                        removeShowMessage(relatedNewsMessage)
                    }
                }
            }
            val wasRecommendVisible = recommendVisiblePrev
            if (!wasRecommendVisible && recommendVisible) {
                sendShowMessage(recommendNewsMessage)
                // The start time is only set when it is unset. Re-entering before a report
                // therefore keeps the earlier start.
                if (recommendStartTime == 0L) {
                    recommendStartTime = System.currentTimeMillis()
                }
            } else if (wasRecommendVisible && !recommendVisible) {
                removeShowMessage(recommendNewsMessage)
                reportRecommendTime()
            }
            recommendVisiblePrev = recommendVisible
            val wasReadVisible = readVisiblePrev
            if (!wasReadVisible && contentVisible) {
                if (readStartTime == 0L) {
                    readStartTime = System.currentTimeMillis()
                }
            } else if (wasReadVisible && !contentVisible) {
                reportReadTime()
            }
            readVisiblePrev = contentVisible
        }
    }

    /**
     * City news use the id of the followed city whose display name equals the news's newsType, or
     * "" if none matches. Local news use the locator's id. Any other news use "".
     */
    fun getLocationId(): String {
        val type = news?.type
        if (type == NewsModel.TYPE_CITY) {
            val item = CityRepository.getFollowList().firstOrNull { it.getShowName() == news?.newsType }
            return item?.id ?: ""
        }
        var id = ""
        if (type == NewsModel.TYPE_LOCAL) {
            id = LocationManager.instance.getLocationId()
        }
        return id
    }

    /**
     * Always marks the source as 100021 and carries both ids, the action and the tag. The HTML
     * link event is null unless the caller passes one.
     */
    fun buildSplashIntent(
        context: Context,
        autoId: Long,
        newsId: Long,
        action: Int,
        tag: String,
        event: HtmlLinkClickEvent? = null
    ): Intent {
        val intent = Intent(context, SplashActivity::class.java)
        Objects.toString(event)
        intent.putExtra("intent_param_from", 100021)
        intent.putExtra("news_auto_id", autoId)
        intent.putExtra("news_id", newsId)
        intent.putExtra("action", action)
        intent.putExtra("tag", tag)
        intent.putExtra("htmlLink", event)
        return intent
    }

    /**
     * Called from reportVisibleItems each time the read-source area comes back into view.
     */
    open fun onReadOriginalShow() {}

    /**
     * Called at the end of initObserver.
     */
    open fun registerObservers() {}

    abstract fun onParagraphsLoaded(list: ArrayList<ParagraphModel>)

    open fun initData() {}

    abstract fun onRefresh()

    /**
     * onSaveInstanceState calls this right before writing savedScrollY, so this is where
     * subclasses refresh that field.
     */
    abstract fun saveScrollState()

    /**
     * handleItemClick calls this with false for type 48 and true for type 49.
     */
    open fun updateCollect(isCollect: Boolean) {}

    open fun clearContent() {}

    /**
     * Supplies the read percentage that onPause sends with the read event.
     */
    open fun getReadPercent(): Int = computeReadPercent()

    /** The read percentage as the scroll listeners compute it; the subclasses that measure it override this. */
    open fun computeReadPercent(): Int = 0

    /** Called once the page's web content is ready. */
    open fun onPageReady() {}

    /** Called when the page becomes visible or hidden. */
    open fun onVisibleChanged(visible: Boolean) {}

    abstract override fun initViews()

    open val sourceType: Int get() = 0

    open fun setBottomBarVisible(replaceWebPage: Boolean) {}

    open fun updateLoadingState() {}

    open fun refreshUi() {}

    /**
     * initListeners calls this before initViews and then hands paragraphAdapter to NoticeManager,
     * so this is where paragraphAdapter is expected to be assigned.
     */
    abstract fun createAdapter()

    /** The binding as the layout type the subclass inflated, or null before onCreateView. */
    inline fun <reified B : ViewBinding> binding(): B? = binding as? B

    /**
     * Null when the subclass inflated a different binding type.
     */
    val contentBinding: NewsContentBinding? get() = binding as? NewsContentBinding
}

/** The detail fragments' base under the name its ad and recommendation helpers use. */
typealias BaseNewsContentFragment<T> = NewsDetailBaseFragment<T>
