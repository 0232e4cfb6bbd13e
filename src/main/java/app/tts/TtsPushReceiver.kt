/*
 * Reads news items aloud through the speech engine. Play and pause broadcasts arrive in onReceive,
 * which sets up the engine once and then hands the intent to a coroutine on the main dispatcher.
 * Playback state lives in the companion object and is shared by every caller: the current and
 * pending news, the readable paragraph texts with their positions in the full paragraph list, and
 * two id lists, upcomingNewsIds as the queue ahead and playedNewsIds as history. Every switch of
 * news follows the same order: set currentNews, loadParagraphs, queueCurrentNews, then
 * speakCurrentNews, which also refreshes the notification.
 */
package app.tts

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.TTSPlayNextEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.service.AudioService
import app.network.api2.RetryPolicy
import app.network.api.UserServiceProvider
import com.telrenia.android.localnews.network.req.FullNewsReq
import app.network.api2.ApiCallHelper
import app.notice.PushNotifier
import app.bus.AppViewModelHolder
import app.util.Analytics
import app.util.AppDispatchers
import app.util.NewsContentFormatter
import app.util.ToastHelper
import app.util.TtsManager
import app.util.TtsUiHelper
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TtsPushReceiver : BroadcastReceiver() {

    /**
     * Instance field, unlike the companion state: it is set only after TtsManager.init reports
     * success, and from then on onReceive on this object skips init.
     */
    private var initialized = false

    companion object {
        /**
         * News being read now; when it is null, startPlay falls back to pendingNews.
         */
        var currentNews: News ?= null
        /**
         * News chosen for playback but not yet started; startPlay copies it into currentNews when
         * currentNews is null.
         */
        var pendingNews: News ?= null
        var fromNotification = false
        var rotateAnimation: Animation ?= null
        var notificationShown = false
        /**
         * When true, speakCurrentNews resumes from pendingTag and charOffset instead of reading
         * the title; every news switch and the end of speakCurrentNews set it false.
         */
        var isReading = false
        /**
         * Characters of the interrupted paragraph already read; speakCurrentNews skips them on
         * resume.
         */
        var charOffset = 0
        var paragraphCursor = 0
        /**
         * Must be "title" or a paragraph index as a string, since speakCurrentNews calls toInt on
         * any other value.
         */
        var pendingTag = ""
        var currentIndexTag = ""
        /**
         * Queue ahead, with the current news at the front; queueCurrentNews and getNextHistoryNews
         * insert at index 0.
         */
        var upcomingNewsIds: ArrayList<Long> = ArrayList()
        /**
         * History, newest first: skipToNextNews inserts at index 0 and getNextHistoryNews reads
         * the first entry.
         */
        var playedNewsIds: ArrayList<Long> = ArrayList()
        /**
         * Every paragraph built for currentNews, of any subtype; paragraphIndexes point into this
         * list.
         */
        var paragraphs = ArrayList<ParagraphModel>()
        /**
         * Parallel to paragraphIndexes: the same position in both lists gives a readable text and
         * its index in paragraphs.
         */
        var paragraphTexts: ArrayList<String> = ArrayList()
        var paragraphIndexes: ArrayList<Int> = ArrayList()
        private val imageLoader: RequestManager = Glide.with(NewsApplication.INSTANCE)
        var isFromNewsDetail: Boolean = false

        /**
         * handleAction passes the fromNewsDetail extra as startPlay's resume argument.
         */
        fun sendPlayBroadcast(isFromNewsDetail: Boolean) {
            val context = NewsApplication.INSTANCE
            val intent = Intent("com.telrenia.android.localnews.jp_INTENT_KEY_PLAY")
            intent.putExtra("fromNewsDetail", isFromNewsDetail)
            context.sendBroadcast(intent)
        }

        fun sendPauseBroadcast() {
            val context = NewsApplication.INSTANCE
            val pauseIntent = createPauseIntent()
            pauseIntent.putExtra("fromNewsDetail", false)
            context.sendBroadcast(pauseIntent)
        }

        fun startNotificationJob(fromNotification: Boolean) {
            // Launched on a new MainScope with the io dispatcher, so the caller does not wait for
            // the state change.
            MainScope().launch(AppDispatchers.io) {
                TtsManager.onPlayStateChanged(fromNotification, false)
            }
        }

        fun startRotateAnimation(view: ImageView) {
            // The animation is loaded once and shared. Only the first view gets it as its
            // animation property, but every call restarts it on the given view.
            if (rotateAnimation == null) {
                rotateAnimation = AnimationUtils.loadAnimation(NewsApplication.INSTANCE.applicationContext, R.anim.rotate_anim).apply {
                    interpolator = LinearInterpolator()
                }
                view.animation = rotateAnimation
            }
            view.startAnimation(rotateAnimation)
        }

        /** True while a news is being read aloud. */
        fun isActive() = isReading

        /**
         * False when there is no pending news; true when nothing is current yet; otherwise true
         * only if both ids match.
         */
        fun isPendingNewsCurrent(): Boolean {
            return pendingNews?.let {
                if (currentNews == null) true
                else pendingNews!!.newsId == currentNews!!.newsId
            } ?: false
        }

        fun createPauseIntent(): Intent {
            return Intent("com.telrenia.android.localnews.jp_INTENT_KEY_PAUSE")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        TtsManager.prepare()
        if (initialized) {
            AppDispatchers.main.launch {
                ttsActionCoroutine(intent, context)
            }
        } else {
            // The first broadcast on this object waits for the asynchronous init. The action runs
            // only from its callback and only on success; on failure the UI is reset and an
            // incompatible-device toast is shown.
            TtsManager.init(NewsApplication.INSTANCE.applicationContext) {
                TtsManager.tts?.stop()
                if (it) {
                    initialized = true
                    AppDispatchers.main.launch {
                        ttsActionCoroutine(intent, context)
                    }
                } else {
                    TtsUiHelper.reset()
                    context?.let { ToastHelper.show(it.getString(R.string.App_Incompatible_Device)) }
                }
            }
        }
    }

    private suspend fun handleAction(context: Context?, intent: Intent?) {
        // Because the PLAY extra lands in resume, a request from the news detail keeps the current
        // news instead of clearing it.
        when (intent?.action) {
            "com.telrenia.android.localnews.jp_INTENT_KEY_PLAY" ->
                startPlay(context, true, intent.getBooleanExtra("fromNewsDetail", false))

            "com.telrenia.android.localnews.jp_INTENT_KEY_PAUSE" -> {
                // Pause stops the engine but keeps currentNews and the paragraph lists, so a later
                // play can continue them; the notification is rebuilt with fromNotification false.
                TtsManager.tts?.stop()
                context?.let { showNotification(it, false) }
            }
        }
    }

    val newsRepository = NewsRepository.instance

    /**
     * Returns the stored copy by id, not the argument. On success the fetched news is marked as a
     * headline, filled in and saved first. After a failed call or an empty body nothing is saved,
     * and whatever the repository holds is returned, possibly null.
     */
    suspend fun getFullContentNews(news: News): News? {
        if (!news.needLoadFullContent()) {
            return news
        }
        val response = ApiCallHelper.call(UserServiceProvider) {
            it.fetchNewsInfo(FullNewsReq(news.newsId))
        }
        val newsInfoRsp = response.value?.body()?.data() as NewsInfoRsp?
        if (response.exception == null && newsInfoRsp != null) {
            newsInfoRsp.news?.apply {
                this.type = NewsModel.TYPE_HEADLINES
                this.detailNewsSetContent()
                newsRepository.saveNews(this)
            }
        }
        return newsRepository.getNewsById(news.newsId)
    }

    /**
     * Moves currentNews out of history to the front of the queue, then returns the newest history
     * entry. Example: played [5, 3], upcoming [9], current 5 gives played [3], upcoming [5, 9] and
     * returns news 3. It returns null when history ends up empty.
     */
    private suspend fun getNextHistoryNews(): News? {
        currentNews?.let {
            playedNewsIds.remove(it.newsId)
            if (!upcomingNewsIds.contains(it.newsId)) {
                upcomingNewsIds.add(0, it.newsId)
            }
        }
        if (playedNewsIds.size == 0) {
            return null
        }
        return newsRepository.getNewsById(playedNewsIds.first())
    }

    /**
     * Takes the next news from history first, else from the queue through the repository. If
     * neither yields one, a request for the newest items is collected and nextNewsCoroutine
     * continues from there, so nothing is spoken here.
     */
    suspend fun playNextNews(context: Context?) {
        paragraphTexts.clear()
        paragraphIndexes.clear()
        TtsManager.tts?.stop()

        val news = if (playedNewsIds.isEmpty()) {
            newsRepository.getNextNews(upcomingNewsIds)
        } else {
            getNextHistoryNews() ?: newsRepository.getNextNews(upcomingNewsIds)
        }

        if (news == null) {
            UserServiceProvider.collect(
                UserServiceProvider.requestFlow { NewestRequestLambda(this) },
                RetryPolicy(true, null),
                {},
                { nextNewsCoroutine(it, context ?: NewsApplication.INSTANCE) }
            )
            return
        }

        // currentNews gets the full-content copy, which is null if the repository has no row;
        // updateNews still uses the id picked above.
        val fullContentNews = getFullContentNews(news)
        currentNews = fullContentNews
        newsRepository.updateNews(news.newsId)

        // A new news always starts at its title, so the resume flags and the offset are cleared
        // before speaking.
        isReading = false
        isFromNewsDetail = false
        charOffset = 0

        currentNews?.let {
            loadParagraphs(context)
        }
        queueCurrentNews()
        speakCurrentNews()

        AppViewModelHolder.eventViewModel?.post(false, TTSPlayNextEvent::class.java.name, TTSPlayNextEvent(news))
    }

    /** The play button's start: [fromApp] a tap in the app (else in the push), [resume] keeps the current news. */
    internal fun onPlayClick(context: Context?, fromApp: Boolean, resume: Boolean) = startPlay(context, fromApp, resume)

    /**
     * An app tap clears currentNews unless resume is set or the pending news is already current,
     * so a new pick replaces what was playing. pendingNews then fills a null currentNews.
     * Paragraphs are rebuilt only for app taps, so a push tap keeps whatever lists remain.
     */
    private fun startPlay(context: Context?, fromApp: Boolean, resume: Boolean) {
        // Progress restarts at zero on every play, including a resume.
        TtsManager.progress = 0
        if (fromApp) {
            Analytics.logEvent("Sum_ListenNewsApp_Play_Click")
            if (!resume && !isPendingNewsCurrent()) {
                currentNews = null
            }
        } else {
            Analytics.logEvent("Sum_ListenNewsPush_Play_Click")
        }
        if (currentNews == null) {
            currentNews = pendingNews
            if (fromApp) {
                paragraphTexts.clear()
                paragraphIndexes.clear()
                if (pendingNews != null) {
                    loadParagraphs(context)
                }
            }
        } else {
            // Paragraphs are already prepared, continue speaking them
            if (paragraphTexts.isNotEmpty() && paragraphIndexes.isNotEmpty()) {
                // Returns early without loadParagraphs, which would set isReading false and lose
                // the resume point.
                queueCurrentNews()
                speakCurrentNews()
                return
            }
            if (currentNews != null) {
                loadParagraphs(context)
            }
        }
        queueCurrentNews()
        speakCurrentNews()
    }

    /**
     * Rebuilds the full paragraph list and both parallel lists from currentNews and sets isReading
     * false, so the next speakCurrentNews begins with the title.
     */
    fun loadParagraphs(context : Context?) {
        if (currentNews == null) {
            return
        }
        paragraphs.clear()
        // This local list shadows the companion list and is copied into it only after the branch
        // below.
        var paragraphs = arrayListOf<ParagraphModel>()
        currentNews?.apply {
            // Discuss and post items get a single paragraph from their own content field, or empty
            // text when that field is null; every other item goes through NewsContentFormatter.
            if (isNewsPostDiscuss()) {
                if (objType == ObjTypeEnum.Discuss.type) {
                    paragraphs.add(ParagraphModel.NewsParagraph(this, realElectionContent?.content ?: "", 0))
                } else if (objType == ObjTypeEnum.Post.type) {
                    paragraphs.add(ParagraphModel.NewsParagraph(this, realPostContent?.content ?: "", 0))
                } else {
                    paragraphs = NewsContentFormatter.buildParagraphs(context ?: NewsApplication.INSTANCE, currentNews!!, false)
                }
            } else {
                paragraphs = NewsContentFormatter.buildParagraphs(context ?: NewsApplication.INSTANCE, currentNews!!, false)
            }
        }
        Companion.paragraphs.addAll(paragraphs)

        isReading = false
        paragraphTexts.clear()
        paragraphIndexes.clear()

        // Only the three readable subtypes are added to the texts. Any other subtype is skipped
        // but still uses up its index, so paragraphIndexes can have gaps: [FirstParagraph, other,
        // NewsParagraph] gives indexes [0, 2].
        Companion.paragraphs.forEachIndexed { index, paragraphModel ->
            when (paragraphModel) {
                is ParagraphModel.FirstParagraph -> {
                    paragraphTexts.add(paragraphModel.paragraph)
                    paragraphIndexes.add(index)
                }

                is ParagraphModel.NewsParagraph -> {
                    paragraphTexts.add(paragraphModel.paragraph)
                    paragraphIndexes.add(index)
                }

                is ParagraphModel.NewsLastParagraph -> {
                    paragraphTexts.add(paragraphModel.paragraph)
                    paragraphIndexes.add(index)
                }
            }
        }
    }

    /**
     * Moves currentNews into history and the first queued news into currentNews. Example: current
     * 7, upcoming [7, 8], played [] gives upcoming [8], played [7] and current 8. Without a
     * different next news, currentNews stays, goes back to the front of the queue and is read
     * again from its title.
     */
    internal suspend fun skipToNextNews(context: Context?) {
        val news = currentNews
        TtsManager.tts?.stop()
        paragraphTexts.clear()
        paragraphIndexes.clear()

        if (news != null) {
            upcomingNewsIds.remove(news.newsId)
            if (!playedNewsIds.contains(news.newsId)) {
                playedNewsIds.add(0, news.newsId)
            }
            val nextNews = if (upcomingNewsIds.size == 0) {
                null
            } else {
                newsRepository.getNewsById(upcomingNewsIds.first())
            }

            if (nextNews != null && news.newsId != nextNews.newsId) {
                if (!playedNewsIds.contains(news.newsId)) {
                    playedNewsIds.add(0, news.newsId)
                }
                currentNews = nextNews
                isReading = false
                isFromNewsDetail = false
                charOffset = 0
            }
        } else if (upcomingNewsIds.isNotEmpty()) {
            // With no current news, the first queued news is loaded and history is left unchanged.
            val nextNews = newsRepository.getNewsById(upcomingNewsIds.first())
            if (nextNews != null) {
                currentNews = nextNews
                isReading = false
                isFromNewsDetail = false
                charOffset = 0
            }
        }
        if (currentNews != null) {
            loadParagraphs(context)
            queueCurrentNews()
            speakCurrentNews()
        }
    }

    fun stopAudioService() {
        AudioService.apply {
            isRunning()
            if (isRunning()) {
                stop()
            }
        }
    }

    /**
     * Puts currentNews at the head of the queue unless it is already queued, in which case its
     * position is kept. It also drops currentNews from history.
     */
    fun queueCurrentNews() {
        currentNews?.let {
            if (!upcomingNewsIds.contains(it.newsId)) {
                upcomingNewsIds.add(0, it.newsId)
            }
            if (playedNewsIds.contains(it.newsId)) {
                playedNewsIds.remove(it.newsId)
            }
        }
    }

    /**
     * The flag and the play-state job are set before the notification check, so they change even
     * when notifications are disabled. The notification is built only for currentNews, with its
     * cover loaded first when there is one, and shown from MainScope.
     */
    fun showNotification(context: Context, fromNotification : Boolean) {
        TtsPushReceiver.fromNotification = fromNotification
        startNotificationJob(fromNotification)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        currentNews?.let { news ->
            if (news.hasCover()) {
                PushNotifier.loadTtsCover(news) { bitmap ->
                    PushNotifier.buildTtsNotification(context, news, fromNotification, bitmap)?.let { notification ->
                        MainScope().launch {
                            PushNotifier.showTtsNotification(context, notification)
                        }
                    }
                }
            } else {
                PushNotifier.buildTtsNotification(context, news, fromNotification, null)?.let { notification ->
                    MainScope().launch {
                        PushNotifier.showTtsNotification(context, notification)
                    }
                }
            }

            // Nothing in this class resets notificationShown, so the show event is logged only
            // once.
            if (!notificationShown) {
                notificationShown = true
                Analytics.logEvent("Sum_ListenNewsPush_Show")
            }
        }
    }

    /**
     * With isReading true, it resumes either with the title or with the paragraphs from pendingTag
     * on, the first one cut at charOffset. Otherwise it speaks the title and flushes the engine
     * queue. In both cases the notification is refreshed and isReading ends false.
     */
    fun speakCurrentNews() {
        if (isReading) {
            if (pendingTag == "title") {
                currentNews?.apply {
                    currentNews?.title?.let {
                        TtsManager.tts?.speak(it, TextToSpeech.QUEUE_FLUSH, null, pendingTag)
                    }
                }
            } else {
                // pendingTag is an index into paragraphs; its position in paragraphIndexes locates
                // the texts, and the first text is used when it is not found.
                val tagIndex = pendingTag.toInt()
                var offsetParagraphIndex = paragraphIndexes.indexOf(tagIndex)
                offsetParagraphIndex = if (offsetParagraphIndex == -1) 0 else offsetParagraphIndex
                val tagsTextIndexes = paragraphIndexes.subList(offsetParagraphIndex, paragraphIndexes.size)
                val queue = ArrayList<String>()
                queue.addAll(paragraphTexts.subList(offsetParagraphIndex, paragraphTexts.size))

                // Replace the interrupted paragraph with its unread remainder
                val offsetText = queue.removeFirst()
                // When charOffset reaches the paragraph's length, that paragraph is dropped and
                // not re-added.
                if (charOffset < offsetText.length) {
                    val remainedText = offsetText.substring(charOffset, offsetText.length)
                    queue.add(0, remainedText)
                }

                val textToSpeech = TtsManager.tts
                // The tag offset keeps texts and tags aligned whether or not the first text was
                // dropped. Example: indexes [0, 2, 5], pendingTag "2", charOffset 4 on a
                // 10-character text gives tags "2" and "5". With charOffset 10 the queue holds one
                // text, and index 0 + 2 - 1 picks "5".
                queue.forEachIndexed { index, s ->
                    textToSpeech?.speak(s, TextToSpeech.QUEUE_ADD, null, tagsTextIndexes.get(index + tagsTextIndexes.size - queue.size).toString())
                }
            }
        } else {
            // A fresh start queues only the title, with QUEUE_FLUSH and the tag "title"; nothing
            // in this method queues the paragraphs.
            currentNews?.title?.let { title ->
                isFromNewsDetail = false
                charOffset = 0
                Analytics.logEvent("Sum_ListenNews")
                TtsManager.tts?.speak(title, TextToSpeech.QUEUE_FLUSH, null, "title")
            }
        }
        showNotification(NewsApplication.INSTANCE.applicationContext, true)
        // Because this resets after speaking, a second call starts with the title unless isReading
        // has been set true again.
        isReading = false
    }
}
