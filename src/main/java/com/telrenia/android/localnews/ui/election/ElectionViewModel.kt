/*
 * Drives the election screens: a schedule list or one schedule's detail, a candidate summary, and
 * one candidate's page. Each feed requests pages over the network and saves the news that no
 * blocked user wrote, linking it in the database under an election news type. It then rebuilds the
 * full card list from everything stored for that type and posts it to LiveData. Each feed keeps a
 * token, a more-to-load flag and one Job: an empty token means a first load, an empty response
 * token clears the flag so that feed's load method returns at once, and an active Job makes new
 * loads skip. The companion object keeps the candidate list in MMKV as a count plus one JSON
 * string per index.
 */
package com.telrenia.android.localnews.ui.election

import ads.control.AdManager
import ads.control.FeedType
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.model.election.ElectionNews
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.req.PageResponse
import com.tencent.mmkv.MMKV
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import java.util.concurrent.atomic.AtomicReference
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import app.network.api.UserServiceProvider
import app.network.api.UserCenter
import com.telrenia.android.localnews.NewsApplication
import app.storage.PrefStore
import app.util.BlockUserHelper
import app.util.CalendarUtils
import app.util.AppDispatchers.errorHandler as exceptionHandler

class ElectionViewModel : ViewModel() {
    /**
     * Opened lazily from the application context on first use, and used by every save, read and
     * clear method below.
     */
    val db: NewsDb by lazy {
        NewsDb.getInstance(NewsApplication.getApplication())
    }

    val scheduleLiveData = MutableLiveData<List<NewsModel>>()
    var scheduleToken = ""
    var hasMoreSchedules = true
    /**
     * Header items for the schedule cards. For a schedule detail page, a first load replaces them
     * with the single schedule taken from ElectionScheduleDetailActivity.
     */
    val schedules = ArrayList<ElectionSchedule>()

    val candidateLiveData = MutableLiveData<List<NewsModel>>()
    var candidateToken = ""
    var hasMoreCandidates = true

    val singleCandidateLiveData = MutableLiveData<List<NewsModel>>()
    var singleCandidateToken = ""
    var hasMoreSingleCandidates = true

    val followState = MutableLiveData<Boolean>()

    var h2hTag = ""
    /**
     * Feed the head-to-head card, which is built at the top of every candidate summary post.
     */
    val h2hCandidates = ArrayList<ElectionCandidateH2h>()
    val candidateList = ArrayList<News>()

    var pageLabel = ""

    /**
     * Each Job only guards its feed against overlapping loads. A new load starts only when the
     * previous Job is null or no longer active.
     */
    var scheduleJob: Job? = null
    var candidateJob: Job? = null
    var singleCandidateJob: Job? = null

    var candidateDetail: ElectionCandidateDetail? = null
    /**
     * Read by handleCandidateResponse, which adds a vote result card only when this is non-null
     * and its list is not empty.
     */
    var voteResult: ElectionVoteResult? = null

    /**
     * Stores one page of candidate summary news, then posts the whole summary feed. When data is
     * null, the token and flag stay unchanged and the feed is still rebuilt from the database. A
     * response token of "abc" sets candidateToken to "abc". An empty token clears
     * hasMoreCandidates and leaves candidateToken at its last value.
     */
    internal suspend fun handleCandidateResponse(data: PageResponse<News>?) {
        data?.let { data ->
            hasMoreCandidates = !TextUtils.isEmpty(data.token)
            if (hasMoreCandidates) {
                candidateToken = data.token
            }
            data.list?.let { list ->
                if (list.isNotEmpty()) {
                    // Blocked news is dropped before saving, and the read in getCandidateNews
                    // filters it again at display time.
                    saveCandidateNews(list.filter { !BlockUserHelper.isNewsBlocked(it) })
                }
            }
        }
        // The card order is fixed: the head-to-head card comes first even when h2hCandidates is
        // empty, then the optional vote result, then the first ad slot. The stored news with its
        // ads follows.
        val cards = ArrayList<NewsModel>().apply {
            // The list is copied, so later changes to h2hCandidates do not alter a card that has
            // already been posted.
            add(NewsModel.ElectionCandidateH2hModel(h2hTag, ArrayList(h2hCandidates)))
            voteResult?.let {
                if (it.list.isNotEmpty()) {
                    add(NewsModel.ElectionVoteResultModel(it))
                }
            }
            add(NewsModel.AdItem("Election_VoteMap_First"))
        }
        // This reads every stored SUMMARY_CANDIDATE item, not just this page, so the posted list
        // holds all pages loaded so far.
        val newsList = getCandidateNews()
        AdManager.addNewsWithAds(cards, newsList, FeedType.CANDIDATE_FEED)
        // postValue is used because this runs on the IO dispatcher.
        candidateLiveData.postValue(cards)
    }

    /**
     * Follows the same steps as handleCandidateResponse for one candidate's feed. The header card
     * and its ad slot are added only when both candidateDetail and candidate are non-null;
     * otherwise the list starts directly with the news.
     */
    internal suspend fun handleSingleCandidateResponse(
        data: PageResponse<News>?,
        candidateDetail: ElectionCandidateDetail?,
        candidate: ElectionCandidate?
    ) {
        data?.let { data ->
            hasMoreSingleCandidates = !TextUtils.isEmpty(data.token)
            if (hasMoreSingleCandidates) {
                singleCandidateToken = data.token
            }
            data.list?.let { list ->
                if (list.isNotEmpty()) {
                    saveSingleCandidateNews(list.filter { !BlockUserHelper.isNewsBlocked(it) })
                }
            }
        }
        val cards = ArrayList<NewsModel>().apply {
            if (candidateDetail != null && candidate != null) {
                add(NewsModel.ElectionSingleCandidateItem(candidateDetail, candidate))
                add(NewsModel.AdItem("Election_Candidate_First"))
            }
        }
        val newsList = getSingleCandidateNews()
        AdManager.addNewsWithAds(cards, newsList, FeedType.CANDIDATE_SINGLE_FEED)
        singleCandidateLiveData.postValue(cards)
    }

    suspend fun getCandidateNews(): List<News> {
        return db.electionNewsDao().getElectionNews(ElectionNewType.SUMMARY_CANDIDATE.value)
            .filter { !BlockUserHelper.isNewsBlocked(it) }
    }

    /**
     * isDetail picks which stored set is read, SCHEDULE_DETAIL or SCHEDULE, so the list page and a
     * detail page never share items.
     */
    suspend fun getScheduleNews(isDetail: Boolean): List<News> {
        return if (!isDetail) {
            db.electionNewsDao().getElectionNews(ElectionNewType.SCHEDULE.value)
        } else {
            db.electionNewsDao().getElectionNews(ElectionNewType.SCHEDULE_DETAIL.value)
        }.filter { !BlockUserHelper.isNewsBlocked(it) }
    }

    suspend fun getSingleCandidateNews(): List<News> {
        return db.electionNewsDao().getElectionNews(ElectionNewType.SINGLE_CANDIDATE.value)
            .filter { !BlockUserHelper.isNewsBlocked(it) }
    }

    /**
     * Takes one of three paths. With no token and no active job, it checks the stored candidates
     * and head-to-head list. If either is empty, it runs the full first load; otherwise it asks
     * only for news. With a token, the next page goes through requestCandidateNews.
     */
    fun loadCandidateAndNews() {
        if (!hasMoreCandidates) return
        if (TextUtils.isEmpty(candidateToken)) {
            if (candidateJob?.isActive == true) return
            val candidates = loadCandidates()
            // loadCandidates reads and parses MMKV on the caller's thread each time this path
            // runs.
            if (candidates.isEmpty() || h2hCandidates.isEmpty()) {
                candidateJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    val candidateFlow = CandidateCacheFlow(
                        UserServiceProvider.requestFlow(request = CandidateListRequest)
                            .catch(CandidateFlowErrorHandler())
                    )
                    val h2hFlow = H2hFlow(
                        UserServiceProvider.requestFlow(request = CandidateH2hRequest)
                            .catch(CandidateH2hFlowErrorHandler()),
                        this@ElectionViewModel
                    )
                    val voteResultFlow = VoteResultFlow(
                        UserServiceProvider.requestFlow(request = VoteResultRequest)
                            .catch(VoteResultErrorHandler()),
                        this@ElectionViewModel
                    )
                    val newsFlow = NewsFlow(
                        UserServiceProvider.requestFlow(request = CandidateNewsRequest)
                            .catch(NewsFlowErrorHandler(this@ElectionViewModel)),
                        this@ElectionViewModel
                    )
                    // Shared by the collector across the merged flows
                    val newsPage = AtomicReference<Int?>(null)
                    // Merged emissions arrive in whatever order the four requests finish. Because
                    // each flow has its own catch, one failed request ends only that flow, unless
                    // its handler rethrows, and the others still reach the collector.
                    merge(candidateFlow, h2hFlow, voteResultFlow, newsFlow)
                        .collect(NewsPageCollector(newsPage, this@ElectionViewModel))
                }
            } else {
                requestCandidateNews()
            }
        } else {
            requestCandidateNews()
        }
    }

    /**
     * A null scheduleId loads the schedule list; any other value loads that schedule's detail
     * news. Every path first checks hasMoreSchedules and scheduleJob.
     */
    fun loadScheduleAndNews(locale: Int, scheduleId: Int?) {
        if (!hasMoreSchedules) return
        if (scheduleId == null) {
            if (TextUtils.isEmpty(scheduleToken)) {
                if (scheduleJob?.isActive == true) return
                scheduleJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    val scheduleFlow = UserServiceProvider.requestFlow(request = ScheduleListRequest)
                        .catch(CandidateFlowFallback())
                    val newsFlow = UserServiceProvider.requestFlow(request = ScheduleNewsRequest)
                        .catch(NewsFlowFallback(this@ElectionViewModel))
                    // zip emits only when both flows have emitted, pairing them in order. If
                    // either flow completes without a value, the collector is never called.
                    scheduleFlow.zip(newsFlow, ScheduleAndNewsZip())
                        .collect(ScheduleCollector(this@ElectionViewModel, locale))
                }
            } else {
                // Later list pages request only news; the schedules from the first load stay as
                // the header cards.
                if (scheduleJob?.isActive == true) return
                scheduleJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    val newsFlow = UserServiceProvider.requestFlow(request = TokenNewsRequest(this@ElectionViewModel))
                        .catch(NewsErrorLogger())
                    UserServiceProvider.collect(
                        newsFlow,
                        onSuccess = LoadNewsPageAction(this@ElectionViewModel, locale)
                    )
                }
            }
        } else {
            if (scheduleJob?.isActive == true) return
            scheduleJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                // A first detail load resets the header and deletes the stored SCHEDULE_DETAIL
                // links, so items from a previously opened schedule do not appear. It does this
                // inside the job, before the request.
                if (TextUtils.isEmpty(scheduleToken)) {
                    schedules.clear()
                    clearElectionNews(ElectionNewType.SCHEDULE_DETAIL.value)
                    ElectionScheduleDetailActivity.schedule?.let {
                        schedules.add(it)
                    }
                }

                val newsFlow = UserServiceProvider.requestFlow(
                    request = TopicNewsRequest(scheduleId, this@ElectionViewModel)
                ).catch(TopicNewsErrorLogger())
                UserServiceProvider.collect(
                    newsFlow,
                    onSuccess = LoadTopicNewsPageAction(this@ElectionViewModel, locale)
                )
            }
        }
    }

    /**
     * The candidate is looked up in MMKV before the job starts. It is null when no stored entry
     * has this id.
     */
    fun loadSingleCandidateNews(candidateId: Int) {
        if (!hasMoreSingleCandidates) return
        val candidate = findCandidateById(candidateId)
        if (TextUtils.isEmpty(singleCandidateToken)) {
            if (singleCandidateJob?.isActive == true) return
            singleCandidateJob = viewModelScope.launch(
                Dispatchers.IO + exceptionHandler,
                block = LoadSingleCandidateNews(candidateId, this, candidate)
            )
        } else {
            if (singleCandidateJob?.isActive == true) return
            singleCandidateJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                val newsFlow = UserServiceProvider.requestFlow(
                    request = CandidateNewsTokenRequest(this@ElectionViewModel, candidateId)
                ).catch(SingleCandidateNewsErrorLogger())
                UserServiceProvider.collect(
                    newsFlow,
                    onSuccess = SingleCandidateNewsSaver(this@ElectionViewModel, candidate)
                )
            }
        }
    }

    /**
     * Guarded only by candidateJob. It does not check hasMoreCandidates, so callers that reach it
     * directly can request even after the last page.
     */
    fun requestCandidateNews() {
        if (candidateJob?.isActive == true) return
        candidateJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val newsFlow = UserServiceProvider.requestFlow(
                request = RequestCandidateNewsTokenRequest(this@ElectionViewModel)
            ).catch(RequestCandidateNewsErrorHandler())
            UserServiceProvider.collect(
                newsFlow,
                onSuccess = RequestCandidateNewsJob(this@ElectionViewModel)
            )
        }
    }

    /**
     * Mutates each News in place before storing it: one with mediaId 12 gets newsType "12" and the
     * candidate type. News rows are written one by one, then the link rows (newsId,
     * SUMMARY_CANDIDATE) are written in one call.
     */
    suspend fun saveCandidateNews(list: List<News>) {
        val electionNewsList = list.map { news ->
            news.newsType = news.mediaId.toString()
            news.type = NewsModel.TYPE_ELECTION_CANDIDATE
            ElectionNews(news.newsId, ElectionNewType.SUMMARY_CANDIDATE.value)
        }
        list.forEach {
            db.newsDao().insertOrUpdate(it, false, false)
        }
        db.electionNewsDao().insertElectionNews(electionNewsList)
    }

    /**
     * Works like saveCandidateNews with the schedule type. isDetail decides whether the links use
     * SCHEDULE_DETAIL or SCHEDULE.
     */
    suspend fun saveScheduleNews(list: List<News>, isDetail: Boolean) {
        val electionNewsList = list.map { news ->
            news.newsType = news.mediaId.toString()
            news.type = NewsModel.TYPE_ELECTION_SCHEDULE
            if (isDetail) {
                ElectionNews(news.newsId, ElectionNewType.SCHEDULE_DETAIL.value)
            } else {
                ElectionNews(news.newsId, ElectionNewType.SCHEDULE.value)
            }
        }
        list.forEach {
            db.newsDao().insertOrUpdate(it, false, false)
        }
        db.electionNewsDao().insertElectionNews(electionNewsList)
    }

    /**
     * Works like saveCandidateNews, but links under SINGLE_CANDIDATE so this feed is read apart
     * from the summary.
     */
    suspend fun saveSingleCandidateNews(list: List<News>) {
        val electionNewsList = list.map { news ->
            news.newsType = news.mediaId.toString()
            news.type = NewsModel.TYPE_ELECTION_CANDIDATE
            ElectionNews(news.newsId, ElectionNewType.SINGLE_CANDIDATE.value)
        }
        list.forEach {
            db.newsDao().insertOrUpdate(it, false, false)
        }
        db.electionNewsDao().insertElectionNews(electionNewsList)
    }

    /**
     * Updates the schedule token and flag, and saves the page to the list or detail set. It then
     * builds schedule cards, an ad slot and the stored news with ads, and posts the result.
     */
    suspend fun handleScheduleResponse(
        data: PageResponse<News>?,
        locale: Int,
        isDetail: Boolean
    ) {
        data?.let { data ->
            hasMoreSchedules = !TextUtils.isEmpty(data.token)
            if (hasMoreSchedules) {
                scheduleToken = data.token
            }
            data.list?.let { list ->
                if (list.isNotEmpty()) {
                    saveScheduleNews(list.filter { !BlockUserHelper.isNewsBlocked(it) }, isDetail)
                }
            }
        }
        val cards = ArrayList<NewsModel>().apply {
            schedules.forEach { schedule ->
                schedule.isSubscription = CalendarUtils.isSubscribed(schedule)
                add(NewsModel.ElectionScheduleItem(schedule, locale, isDetail))
            }
            schedules.run {
                val feedType =
                    if (isDetail) FeedType.SCHEDULE_DETAIL_FEED else FeedType.SCHEDULE_FEED
                // The first ad slot is added only when at least one schedule card precedes it.
                if (!schedules.isNullOrEmpty()) {
                    add(NewsModel.AdItem(feedType.firstTag))
                }
            }
        }
        val feedType = if (isDetail) FeedType.SCHEDULE_DETAIL_FEED else FeedType.SCHEDULE_FEED
        val newsList = getScheduleNews(isDetail)
        AdManager.addNewsWithAds(cards, newsList, feedType)
        // A detail page with no stored news gets one bottom item, given an empty string.
        if (isDetail && newsList.isNullOrEmpty()) {
            cards.add(NewsModel.ElectionScheduleBottomItem(""))
        }
        scheduleLiveData.postValue(cards)
    }

    /**
     * Removes only the link rows of the given type. The News rows written by the save methods are
     * not deleted here.
     */
    internal suspend fun clearElectionNews(type: Int) {
        db.electionNewsDao().deleteElectionNews(type)
    }

    // The schedule page's names for its running load and its more-to-load flag.
    var loadJob: Job?
        get() = scheduleJob
        set(value) { scheduleJob = value }
    var refreshOrFirst: Boolean
        get() = hasMoreSchedules
        set(value) { hasMoreSchedules = value }

    // The single-candidate page's name for its more-to-load flag.
    var hasMoreSingleCandidate: Boolean
        get() = hasMoreSingleCandidates
        set(value) { hasMoreSingleCandidates = value }

    /**
     * Candidate storage shared by every instance: the count and entries are read from MMKV, and
     * saveCandidates writes the whole list back through PrefStore.
     */
    companion object {
        /** The stored candidate with this id, or null. */
        fun getCandidate(id: Int): ElectionCandidate? = loadCandidates().firstOrNull { it.id == id }

        fun saveCandidates(candidates: List<ElectionCandidate>) {
            PrefStore.put("mmkv_key_candidates", candidates)
        }

        /**
         * Reads the count key, then each indexed JSON string, skipping empty ones. If any step
         * throws, for example a parse failure at one index, control jumps to the outer catch,
         * which reports the error and removes every stored key. Entries parsed before the failure
         * are still returned. With a count of 3 and a malformed index 1, the result holds only
         * index 0, and the next call returns an empty list.
         */
        fun loadCandidates(): List<ElectionCandidate> {
            val list = ArrayList<ElectionCandidate>()
            var tempValue = ""
            try {
                // If the count cannot be decoded, it is treated as 0, so the result is an empty
                // list.
                val size = try {
                    MMKV.defaultMMKV().decodeInt("mmkv_key_candidates_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (index in 0 until size) {
                    // tempValue is declared outside the loop so the catch below can report the raw
                    // string that failed.
                    tempValue = try {
                        MMKV.defaultMMKV().decodeString("mmkv_key_candidates$index") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson = GsonProvider.getGson()
                        // The target type comes from ElectionCandidateItem().type.
                        list.add(gson.fromJson<ElectionCandidate>(tempValue, ElectionCandidateItem().type))
                    }
                }
            } catch (e: Throwable) {
                // The stored array could not be read: report it and remove the stored entries
                try {
                    // The report carries the current user and the last raw value, so a bad entry
                    // can be matched to its account.
                    val reporter = CrashReporter.getInstance()
                    reporter.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    CrashReporter.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key mmkv_key_candidates, tempValue $tempValue, class ${ElectionCandidate::class}"
                    )
                    CrashReporter.getInstance().recordException(e)
                    val mmkv = MMKV.defaultMMKV()
                    val size = try {
                        MMKV.defaultMMKV().decodeInt("mmkv_key_candidates_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                    // The count is read again here because the first read's value is out of scope
                    // in this catch.
                    for (index in 0 until size) {
                        mmkv.removeValueForKey("mmkv_key_candidates$index")
                    }
                    mmkv.removeValueForKey("mmkv_key_candidates_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            return list
        }

        /**
         * Returns the first stored candidate with this id, or null. Every call re-reads and
         * re-parses all of MMKV.
         */
        fun findCandidateById(id: Int): ElectionCandidate? {
            return loadCandidates().filter {
                it.id == id
            }.let { candidates ->
                if (candidates.isNullOrEmpty()) {
                    null
                } else {
                    candidates[0]
                }
            }
        }

        /**
         * Copies isFollow onto every stored entry with the same id, including duplicates, and then
         * writes the whole list back. If the load returned nothing, an empty list is saved.
         */
        fun updateFollowState(candidate: ElectionCandidate) {
            loadCandidates().let { candidates ->
                candidates.filter {
                    it.id == candidate.id
                }.forEach {
                    it.isFollow = candidate.isFollow
                }
                saveCandidates(candidates)
            }
        }
    }
}
