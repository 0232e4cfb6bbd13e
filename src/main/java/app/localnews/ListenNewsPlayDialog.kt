/*
 * Shows a full-height bottom sheet for the news being read aloud, with its cover, title, date and
 * greeting, and play, previous and next buttons that drive the text-to-speech queue. onCreateView
 * inflates the layout and wraps its views in a ProfileHeaderBinding. onViewCreated sizes the cover
 * and waits for the first layout pass before it binds the news, subscribes to the player events
 * and wires the clicks, because the blurred backdrop needs the measured cover size. Clicks post
 * events to AppViewModelHolder.eventViewModel and reorder TtsPushReceiver's id lists, then send a
 * next broadcast. Incoming events only repaint the play icon and enable or dim the previous and
 * next buttons.
 */
package app.localnews

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.icu.util.Calendar
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.ListenNewsPlayStatusEvent
import com.telrenia.android.localnews.core.eventbus.ListenNewsPlayUpdateEvent
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent
import com.telrenia.android.localnews.core.eventbus.TTSPlayNextEvent
import com.telrenia.android.localnews.core.eventbus.TTSActionEvent
import com.telrenia.android.localnews.core.eventbus.TTSState
import com.telrenia.android.localnews.core.eventbus.TTSPrePushEvent
import com.telrenia.android.localnews.core.eventbus.TTSNextPushEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.service.AudioService
import com.telrenia.android.localnews.ui.home.news.ListeningPageClick
import com.telrenia.android.localnews.widget.AvatarView

import app.bus.AppViewModelHolder
import app.comment2.CornerTransform
import app.util.ActivityUtils
import com.bumptech.glide.Glide
import app.tts.TtsPushReceiver
import app.ui.binding.ProfileHeaderBinding
import app.util.Analytics
import app.util.DateUtils
import app.util.TtsManager
import app.util.dpToPx
import app.util.setThrottledClickListener
import app.util.tintWithColor
import dbnews.coroutines.NewsRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads its state from TtsManager, TtsPushReceiver and AudioService singletons rather than from
 * arguments, and changes them from its button clicks.
 */
class ListenNewsPlayDialog : BottomSheetDialogFragment() {

    /**
     * Set by the caller before the first layout pass, which binds it. Replaced from the database
     * when a PREPARED status event arrives, and read by every click handler, which do nothing when
     * it is null.
     */
    var news: News? = null

    companion object {
        /**
         * The only mode named here. Any other value of mode takes the AudioService branches in
         * updatePlayIcon and bindNews.
         */
        const val MODE_TTS = 0
    }

    /**
     * Lazy, so the repository is only built the first time a previous click or a PREPARED status
     * event queries it, not when the fragment is constructed.
     */
    val dao by lazy { NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE)) }

    var mode: Int = MODE_TTS
    /**
     * Measured size of the blurred backdrop view. Both stay 0 until the one-shot layout listener
     * in onViewCreated sets them, and that listener sets them before it calls bindNews, so the
     * blur is made at the view's real size.
     */
    var coverWidth: Int = 0
    var coverHeight: Int = 0

    /**
     * Null until onCreateView has run. Every method that touches views reads it through a null
     * check and returns when it is missing.
     */
    var binding: ProfileHeaderBinding? = null

    /**
     * Runs after the framework's own dismiss handling, whichever path closed the sheet: a swipe
     * down, a tap outside or a call to dismiss().
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Builds the dialog itself so its bottom-sheet behaviour can be set before the sheet is
        // shown.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.behavior.apply {
            // The sheet opens fully expanded. With a peek height of 0, collapsing it leaves
            // nothing on screen, so the collapsed state is treated as a close.
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = 0
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // Only STATE_COLLAPSED closes the sheet. Dragging states and STATE_HIDDEN are left
                // to the behaviour's default handling.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        this@ListenNewsPlayDialog.dismiss()
                    }
                }
            })
        }
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Clearing the dim flag keeps the screen behind the sheet at its normal brightness.
        bottomSheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated through the fragment's context, not the passed inflater, and not attached to
        // the container, as a dialog fragment's view must not be.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.activity_listen_news_play, container, false)
        // Each lookup below throws with the missing id's resource name. A layout without any of
        // these ids therefore fails at view creation rather than at a later click.
        val viewCardBottom: CardView = ViewBindings.findChildViewById<CardView>(rootView, R.id.card_bottom)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.card_bottom
                    )
                }"
            )
        val viewCl: ConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.cl
                    )
                }"
            )

        val viewArrow: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_arrow)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.iv_arrow
                    )
                }"
            )

        val viewPlay: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_listen_news)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.iv_listen_news
                    )
                }"
            )

        val viewMedia: AvatarView = ViewBindings.findChildViewById<AvatarView>(rootView, R.id.iv_media)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.iv_media
                    )
                }"
            )

        val viewNewsPhoto: ShapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.iv_news_photo)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.iv_news_photo
                    )
                }"
            )

        val viewNewsPhotoBg: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.iv_news_photo_bg)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.iv_news_photo_bg
                    )
                }"
            )

        val viewNext: ShapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.iv_next)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.iv_next
                    )
                }"
            )
        val viewPlayButton: ShapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.iv_play)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.iv_play
                    )
                }"
            )
        val viewPrevious: ShapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(rootView, R.id.iv_previous)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.iv_previous
                    )
                }"
            )
        val viewBottomBar: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_listenNews_bottom)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.ll_listenNews_bottom
                    )
                }"
            )
        val viewMediab: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_media)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.ll_media
                    )
                }"
            )
        val viewPutLayout: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_put)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.ll_put
                    )
                }"
            )
        // The root must be a ConstraintLayout. Otherwise this cast throws.
        val rootLayout = rootView as ConstraintLayout
        val viewDate: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_date)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.tv_date
                    )
                }"
            )
        val viewDetail: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_detail)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.tv_detail
                    )
                }"
            )
        val viewMediaName: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_media)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.tv_media
                    )
                }"
            )
        val viewPut: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_put)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.tv_put
                    )
                }"
            )
        val viewTime: TextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_time)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.tv_time
                    )
                }"
            )
        val viewTitle: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.tv_title
                    )
                }"
            )
        val viewTopTitle: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_top_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.tv_top_title
                    )
                }"
            )
        val viewLine: View = ViewBindings.findChildViewById<View>(rootView, R.id.view_line)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        R.id.view_line
                    )
                }"
            )


        // The binding's constructor is positional, so these arguments must keep this order. The
        // property names used later, such as coverSecond or avatarImage, come from
        // ProfileHeaderBinding and do not match these local names.
        binding = ProfileHeaderBinding(
            rootLayout,
            viewMedia,
            viewNewsPhoto,
            viewNewsPhotoBg,
            viewNext,
            viewPlayButton,
            viewPrevious,
            viewBottomBar,
            viewPutLayout,
            rootLayout,
            viewDate,
            viewDetail,
            viewMediaName,
            viewTime,
            viewTitle,
            viewTopTitle,
            viewLine
        )

        // Stretch the sheet to the full screen height
        activity?.let { activity ->
            binding?.root?.let { root ->
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val outMetrics = DisplayMetrics()
                // Reads the display's full pixel height from the default display. The root is
                // given that height so the expanded sheet fills the screen. Without it, the sheet
                // would wrap its content.
                wm.getDefaultDisplay().getMetrics(outMetrics)
                val heightPixels = outMetrics.heightPixels
                root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightPixels
                )
            }
        }

        // Null only if binding was not built, which cannot happen after the lookups above succeed.
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /**
     * The cover is sized before its first draw. The bind and the wiring wait for the first layout
     * pass, since the blur needs the backdrop's measured size.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.avatarImage?.let {
            it.doOnPreDraw {
                // Re-read through the field because the view may have been destroyed before the
                // pre-draw callback fires.
                val binding = binding ?: return@doOnPreDraw

                // Cover height: two thirds of its width, clamped to the space left on screen
                var temp = binding.avatarImage.width / 3 * 2
                // Integer division runs first. For example, a width of 1000 gives 1000 / 3 = 333,
                // and 333 * 2 = 666.
                val screenMax = binding.root.height - dpToPx(450).toInt()
                val screenMin = dpToPx(100).toInt()
                // The upper bound is checked first. On a short screen where the root height minus
                // 450dp falls below 100dp, the result is that smaller maximum and not the 100dp
                // floor. For example, with a root height of 1500 px at density 3, the maximum is
                // 150 and the minimum is 300, so 666 becomes 150.
                if (temp > screenMax) {
                    temp = screenMax
                } else if (temp < screenMin) {
                    temp = screenMin
                }

                // The height is only changed when the view sits directly in a ConstraintLayout.
                // Reassigning layoutParams is what requests the new layout.
                val lp = (binding.avatarImage.layoutParams as? ConstraintLayout.LayoutParams)
                lp?.height = temp
                lp?.let { binding.avatarImage.layoutParams = it }
            }
        }

        // Runs once: the listener removes itself at its first call, so later layouts do not rebind
        // the news or add click listeners and event observers a second time.
        binding?.badgeImage?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.badgeImage?.let {
                    // Captured before bindNews, whose Glide callback blurs the cover to exactly
                    // this size.
                    coverWidth = it.width
                }
                binding?.badgeImage?.let {
                    coverHeight = it.height
                }
                binding?.badgeImage?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // Binds whatever news the caller set. When it is null, bindNews returns and the
                // views keep their layout defaults.
                bindNews(news)

                // The four observers are registered with this fragment as owner, so they can
                // repaint the same binding that bindNews filled.
                subscribeUi()
                subscribeUpdateUi()
                subscribeTTSUi()
                subscribeTTSNextUi()

                activity?.let { activity ->
                    binding?.run {
                        // Does nothing when no TTS engine exists yet. Acts only when the clicked
                        // view's id is iv_play.
                        coverSecond.setThrottledClickListener { v ->
                            TtsManager.tts?.let {
                                when (v.id) {
                                    R.id.iv_play -> {
                                        // Stopping happens only while speech is running and
                                        // TtsManager.activeSlot is 0. In another slot, a click
                                        // while speaking changes nothing.
                                        if (it.isSpeaking()) {
                                            if (TtsManager.activeSlot == 0) {
                                                Analytics.logEvent(
                                                    v.context,
                                                    Constants.Event.START_SPEECH_D,
                                                    Bundle().apply {
                                                        putString("status", Constants.State.STOP)
                                                        putString(
                                                            "id",
                                                            TtsPushReceiver.pushNewsInfo?.id.orEmpty()
                                                        )
                                                    })

                                                // The stop is logged before it happens. The icon
                                                // switches to play at once, without waiting for a
                                                // player event.
                                                it.stop()
                                                coverSecond.setImageResource(R.drawable.icon_play)
                                                // Posts the shown news with TTSState.SPEECHING and
                                                // not with the news held by TtsPushReceiver.
                                                news?.let { speechNews ->
                                                    AppViewModelHolder.eventViewModel?.setEvent(
                                                        TTSActionEvent(
                                                            TTSState.SPEECHING,
                                                            speechNews
                                                        )
                                                    )
                                                }
                                            }

                                        } else {
                                            // The pause icon is shown before the start is checked.
                                            // In a slot other than 0, the icon changes without a
                                            // start event being posted.
                                            coverSecond.setImageResource(R.drawable.icon_suspend)
                                            if (TtsManager.activeSlot == 0) {
                                                // Unlike the stop branch, the start event carries
                                                // TtsPushReceiver's current news, not the shown one.
                                                AppViewModelHolder.eventViewModel?.setEvent(
                                                    TTSActionEvent(
                                                        TTSState.START,
                                                        TtsPushReceiver.pushNewsInfo
                                                    )
                                                )

                                                Analytics.logEvent(
                                                    v.context,
                                                    Constants.Event.START_SPEECH_D,
                                                    Bundle().apply {
                                                        putString("status", Constants.State.START)
                                                        putString(
                                                            "id",
                                                            TtsPushReceiver.pushNewsInfo?.id.orEmpty()
                                                        )
                                                    })
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        coverThird.setThrottledClickListener {
                            // Copies the upcoming ids and drops the shown news. For example,
                            // upcoming [7, 5, 9] with 5 on screen leaves [7, 9], and 7 is played
                            // next.
                            val listIds = TtsPushReceiver.upcomingNewsIds
                                .toMutableList()
                                .filterNot {
                                    it == news?.id
                                }

                            if (listIds.isNotEmpty()) {
                                // Dimmed at once so repeated taps cannot queue a second jump
                                // before a play event enables the button again.
                                setPreviousEnabled(false)

                                Analytics.logSpeechDetailEvent(
                                    Constants.Event.CLICK_SPEECH_PRE_D, news
                                )

                                AppViewModelHolder.eventViewModel?.setEvent(TTSPrePushEvent())

                                val newsId = listIds[0]
                                // Runs off the main thread because the database is queried. If the
                                // id is no longer stored, nothing is reordered and no broadcast is
                                // sent.
                                CoroutineScope(Dispatchers.Default).launch {
                                    val newsNow = TtsPushReceiver.pushNewsInfo
                                    val newsList = dao.getNewsByIds(listOf(newsId))
                                    val newsPre = newsList.firstOrNull()

                                    if (newsPre != null) {
                                        // The current news is appended to
                                        // TtsPushReceiver.playedNewsIds, and the earlier news is
                                        // put at its front. The skip then moves playback on. These
                                        // three steps must run in this order.
                                        TtsManager.addTask(newsNow)
                                        TtsManager.insertTaskAt(0, newsPre)
                                        TtsManager.skipNext()
                                    }
                                }
                            }
                        }

                        coverFirst.setThrottledClickListener {
                            // Dimmed until a TTSPlayNextEvent enables it again, which stops double
                            // skips.
                            setNextEnabled(false)
                            Analytics.logSpeechDetailEvent(Constants.Event.CLICK_SPEECH_NEXT_D, news)

                            AppViewModelHolder.eventViewModel?.setEvent(TTSNextPushEvent())

                            // Sends the same broadcast the previous button uses, but leaves the
                            // queue unchanged.
                            TtsManager.skipNext()
                        }

                        // The cover, the title and the read-more text all open the shown news'
                        // detail page with the same source and then close the sheet. With no news,
                        // they only log the event.
                        avatarImage.setThrottledClickListener {
                            Analytics.logSpeechDetailEvent(Constants.Event.CLICK_BACKGROUND_SPEECH_D, news)
                            news?.let {
                                activity.skipNewsPage(
                                    news = it,
                                    source = Constants.Page.TYPE_LISTENING_D,
                                )
                                dismiss()
                            }
                        }

                        countFirstText.setThrottledClickListener {
                            Analytics.logSpeechDetailEvent(Constants.Event.CLICK_TITLE_SPEECH_D, news)
                            news?.let {
                                activity.skipNewsPage(
                                    news = it,
                                    source = Constants.Page.TYPE_LISTENING_D,
                                )
                                dismiss()
                            }
                        }

                        handleText.setThrottledClickListener {
                            Analytics.logSpeechDetailEvent(Constants.Event.CLICK_MORE_SPEECH_D, news)
                            news?.let {
                                activity.skipNewsPage(
                                    news = it,
                                    source = Constants.Page.TYPE_LISTENING_D,
                                )
                                dismiss()
                            }
                        }

                        // The header's clicks are handled by ListeningPageClick, which is given
                        // the host activity.
                        headerContainer.setThrottledClickListener(ListeningPageClick(activity))

                        // The action container is the sheet's close control.
                        actionContainer.setThrottledClickListener {
                            dismiss()
                        }
                    }
                }

                // Runs at the end of the first layout pass, so the play icon and the buttons'
                // enabled state match the player before any event arrives.
                updatePlayIcon()
            }
        })
    }

    /**
     * Works out the button states from the player's current state, not from events, so it can be
     * called at any time after the binding exists.
     */
    fun updatePlayIcon() {
        if (mode == MODE_TTS) {

            val listIds = TtsPushReceiver.upcomingNewsIds.toMutableList()
            // Same filtering as the previous click. Previous is only offered when another upcoming
            // id exists and the user is premium.
            listIds.removeIf { newsId -> newsId == news?.id }

            setPreviousEnabled(listIds.isNotEmpty() && Analytics.isPremiumUser())
            setNextEnabled(Analytics.isPremiumUser())

            // The pause icon shows only while slot 0 is speaking. Speech in any other slot shows
            // the play icon.
            if (TtsManager.tts?.isSpeaking() == true && TtsManager.activeSlot == 0) {
                binding?.coverSecond?.setImageResource(R.drawable.icon_suspend)
            } else {
                binding?.coverSecond?.setImageResource(R.drawable.icon_play)
            }
        } else {
            // In AudioService mode, previous and next are always dimmed. Only the play icon
            // follows the service.
            setPreviousEnabled(false)
            setNextEnabled(false)
            // A service that is not running always shows play, whatever its last state value was.
            if (AudioService.isRunning()) {
                // 3: the player is ready and playing
                if (AudioService.state == 3) {
                    binding?.coverSecond?.setImageResource(R.drawable.icon_suspend)
                } else {
                    binding?.coverSecond?.setImageResource(R.drawable.icon_play)
                }
            } else {
                binding?.coverSecond?.setImageResource(R.drawable.icon_play)
            }
        }
    }

    /**
     * Fills the text and images for one news item. Returns early without a binding or a news item,
     * so a null from a lookup leaves the views unchanged.
     */
    fun bindNews(news: News?) {
        val b = binding ?: return
        news ?: return

        b.handleText.text = getString(R.string.App_Read_Empty_Action) + ">>"
        if (mode == MODE_TTS) {
            // In TTS mode, the date is today and the greeting comes from the current hour.
            b.nameText.text = DateUtils.formatFullDate(NewsApplication.INSTANCE, System.currentTimeMillis())
            b.countSecondText.text = getString(getGreeting())
        } else {
            // dayTime is multiplied by 1000 because formatFullDate takes milliseconds, as in the
            // currentTimeMillis call above. A dayTime of 90 becomes 90000 ms.
            b.nameText.text = DateUtils.formatFullDate(NewsApplication.INSTANCE, AudioService.dayTime * 1000)
            // playType 1 and 2 choose a fixed greeting. Any other value falls back to the
            // hour-based greeting.
            when (AudioService.playType) {
                1 -> b.countSecondText.text = getString(R.string.App_ListenMorning)
                2 -> b.countSecondText.text = getString(R.string.App_ListenNight)
                else -> b.countSecondText.text = getString(getGreeting())
            }
        }
        b.countFirstText.text = news.title
        // Placeholders are set first, so a failed or slow cover load leaves a plain background
        // rather than the previous news' cover.
        b.badgeImage.setImageResource(R.drawable.bg_radius6_c1)
        b.avatarImage.setImageDrawable(
            CornerTransform(
                b.avatarImage.context, 0, 0, R.color.bg_listen_news_dialog_cover, 14
            )
        )
        val cover = news.cover
        // Glide.with(view) ties the request to the backdrop view.
        val coverRequest = Glide.with(b.badgeImage).asDrawable().load(cover)

        coverRequest.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The bitmap is converted and blurred off the main thread. The results are posted
                // back to the main thread, because only that thread may change views.
                resource.let {
                    CoroutineScope(Dispatchers.Default).launch {
                        val bitmap = drawableToBitmap(resource)
                        // drawableToBitmap returns null for a drawable with no intrinsic size. In
                        // that case the placeholder stays and the layout is not darkened.
                        if (bitmap != null) {
                            val blurBitmap =
                                BlurUtils.blurBitmap(b.root.context, bitmap, coverWidth, coverHeight)
                            CoroutineScope(Dispatchers.Main).launch {
                                b.badgeImage.setImageDrawable(
                                    CornerTransform(
                                        b.badgeImage.context,
                                        blurBitmap,
                                        14,
                                    )
                                )
                                // The content layout gets its translucent dark background only
                                // once a blurred cover has been set.
                                b.earthquakeContainer.setBackgroundColor(
                                    Color.parseColor("#4D000000")
                                )
                            }
                        }
                    }
                }
            }

            // Clearing and failure are both ignored, so whatever the backdrop shows stays in
            // place.
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {}
        })
        val activity = b.root.context?.let {
            ActivityUtils.findActivity(it)
        }
        if (activity != null) {
            // News from media id 0 gets its icon URL cleared on the model itself, so the change
            // persists on the object held by news.
            if (news.mediaId == 0) {
                news.mediaIconUrl = ""
            }
            if (activity is AppCompatActivity) {
                // When isShowMediaAvatar() is true, the avatar and its text are hidden. Only the
                // false case sets avatar data, and only for an AppCompatActivity host.
                if (news.isShowMediaAvatar) {
                    b.avatarView.visibility = View.GONE
                    b.followersText.visibility = View.GONE
                } else {
                    b.avatarView.visibility = View.VISIBLE
                    b.followersText.visibility = View.VISIBLE
                    b.avatarView.setData(
                        news, activity, b.followersText, 14f
                    )
                }
            }
            // The publish text is set for any host activity, even when the avatar block is
            // skipped.
            b.followingText.text = news.getPublish(activity)
        }
    }

    /**
     * Every status event first resets the icon to play.
     */
    private fun subscribeUi() {
        AppViewModelHolder.eventViewModel?.observeEvent(this, ListenNewsPlayStatusEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { action: ListenNewsPlayStatusEvent ->
                binding?.coverSecond?.setImageResource(R.drawable.icon_play)
                // A PREPARED status, which comes from status 3, reloads the current news from the
                // database and rebinds it. If TtsPushReceiver has no current news, news becomes
                // null and bindNews leaves the views as they are.
                if (action.state == Constants.State.PREPARED) {
                    val newsId = TtsPushReceiver.pushNewsInfo?.id
                    CoroutineScope(Dispatchers.Default).launch {
                        val showDb = newsId?.let { dao.getNewsById(it) }
                        news = showDb
                        withContext(Dispatchers.Main) {
                            bindNews(showDb)
                        }
                    }
                    // Set right away on the main thread, while the reload is still running on
                    // another thread.
                    binding?.handleText?.text = getString(R.string.App_Read_Empty_Action) + ">>"
                }
            }
    }

    /**
     * Updates only the previous button. Unlike updatePlayIcon, the premium check is not part of
     * this condition.
     */
    private fun subscribeUpdateUi() {
        AppViewModelHolder.eventViewModel?.observeEvent(this, ListenNewsPlayUpdateEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { _: ListenNewsPlayUpdateEvent ->
                val listIds = TtsPushReceiver.upcomingNewsIds.toMutableList()
                listIds.removeIf { newsId -> newsId == news?.id }
                setPreviousEnabled(listIds.isNotEmpty())
            }
    }

    /**
     * A START play event shows pause and dims previous. Any other state shows play and enables
     * previous again.
     */
    private fun subscribeTTSUi() {
        AppViewModelHolder.eventViewModel?.observeEvent(this, TTSPlayEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { action: TTSPlayEvent ->
                binding?.run {
                    coverSecond.setImageResource(
                        if (action.state == Constants.State.START) {
                            R.drawable.icon_suspend
                        } else {
                            R.drawable.icon_play
                        }
                    )
                    setPreviousEnabled(action.state != Constants.State.START)
                }
            }
    }

    /**
     * Re-enables next after a skip, for premium users only.
     */
    private fun subscribeTTSNextUi() {
        AppViewModelHolder.eventViewModel?.observeEvent(this, TTSPlayNextEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { _: TTSPlayNextEvent ->
                setNextEnabled(Analytics.isPremiumUser())
            }
    }

    fun getGreeting(): Int {
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        // For example, 11:59 gives the morning string and 12:00 gives the night string.
        return if (hour in 0..11) {
            R.string.App_ListenMorning
        } else {
            R.string.App_ListenNight
        }
    }

    /**
     * Setting isEnabled stops clicks. The tint shows it, with opaque white when enabled and partly
     * transparent white when dimmed.
     */
    fun setNextEnabled(enabled: Boolean) {
        val b = binding ?: return
        b.coverFirst.isEnabled = enabled
        if (enabled) {
            b.coverFirst.tintWithColor(Color.parseColor("#ffffff"))
        } else {
            b.coverFirst.tintWithColor(Color.parseColor("#4DFFFFFF"))
        }
    }

    /**
     * The same as setNextEnabled, but for the previous button.
     */
    fun setPreviousEnabled(enabled: Boolean) {
        val b = binding ?: return
        b.coverThird.isEnabled = enabled
        if (enabled) {
            b.coverThird.tintWithColor(Color.parseColor("#ffffff"))
        } else {
            b.coverThird.tintWithColor(Color.parseColor("#4DFFFFFF"))
        }
    }
}

// The names the page reads its player, events and news by.

/** The news being read aloud. */
private val TtsPushReceiver.Companion.pushNewsInfo: News? get() = TtsPushReceiver.currentNews

/** An id logged as text (empty when there is none). */
private fun Long?.orEmpty(): String = this?.toString().orEmpty()

/** The play state the page compares: a play event starts or stops. */
private val TTSPlayEvent.state get() = if (isPlay) Constants.State.START else Constants.State.STOP

/** A listen-player status: 3 is the player ready and playing (as AudioService.state), else stopped. */
private val ListenNewsPlayStatusEvent.state get() = if (status == 3) Constants.State.PREPARED else Constants.State.STOP

/** Posts the event under its class name. */
private fun app.bus.EventViewModel.setEvent(event: Any) = post(false, event::class.java.name, event)

/** Logs the page event with the bundle's values as its parameters. */
private fun Analytics.logEvent(context: Context, eventName: String, params: Bundle) =
    logEvent(eventName, *params.keySet().flatMap { listOf(it, params.getString(it).orEmpty()) }.toTypedArray())

/** Logs the page event with the shown news' id. */
private fun Analytics.logSpeechDetailEvent(eventName: String, news: News?) =
    logEvent(eventName, "id", news?.newsId.orEmpty())

/** The read-aloud queue (TtsPushReceiver.playedNewsIds, played before the next unread news). */
private fun TtsManager.addTask(news: News?) {
    // A null news adds nothing. Otherwise its newsId goes at the end of
    // TtsPushReceiver.playedNewsIds.
    news?.let { TtsPushReceiver.playedNewsIds.add(it.newsId) }
}

/**
 * Puts the news' newsId at the given position of TtsPushReceiver.playedNewsIds. Index 0 places it
 * at the front.
 */
private fun TtsManager.insertTaskAt(index: Int, news: News) {
    TtsPushReceiver.playedNewsIds.add(index, news.newsId)
}

/** Goes on to the next news of the queue (the broadcast the page's next button sends). */
private fun TtsManager.skipNext() =
    NewsApplication.INSTANCE.sendBroadcast(android.content.Intent("com.telrenia.android.localnews.jp_INTENT_KEY_NEXT"))

/** Opens the news' detail from the page (as ListeningPageClickHandler does). */
private fun androidx.fragment.app.FragmentActivity.skipNewsPage(news: News, source: String) =
    app.newsdetail.NewsDetailLauncher.openByUpEvent(this, source, news, com.telrenia.android.localnews.network.req.LoadParamBean("", 0, 0L))

/**
 * Reads through News.getCover() each time.
 */
private val News.cover: String get() = getCover()

/**
 * Delegates to News.isShowMediaAvatar().
 */
private val News.isShowMediaAvatar: Boolean get() = isShowMediaAvatar()

/** The page's content layout (cl), darkened over the blurred cover. */
private val ProfileHeaderBinding.earthquakeContainer: View get() = root.findViewById(R.id.cl)

/**
 * Returns null when the drawable has no positive intrinsic width and height, since toBitmap would
 * have no size to draw at.
 */
private fun drawableToBitmap(drawable: Drawable): android.graphics.Bitmap? =
    if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) drawable.toBitmap() else null

/** The blurred cover with its corners rounded by radiusDp. */
private fun CornerTransform(context: Context, bitmap: android.graphics.Bitmap, radiusDp: Int): Drawable =
    RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
        // The dp radius is turned into pixels with the display density. For example, 14dp at
        // density 3 gives a 42 px corner.
        cornerRadius = radiusDp * context.resources.displayMetrics.density
    }
