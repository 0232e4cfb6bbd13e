/*
 * A star-rating dialog. It pops five stars in, then loops a hand animation, and lets the user rate
 * in the store, type feedback or close. showDialog uses PrefStore flags to decide whether to show
 * at all; when it does not, it frees the DialogQueueManager slot so the next queued dialog can
 * show. Star taps replay the pop animation up to the chosen star and then run a ScrollTask. The
 * close, store and submit paths write MMKV flags and dismiss through scheduleDismiss. onDismiss
 * uses shouldRemindLater to either keep the first dismissal time or reset it and set the
 * supplement flag.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.RateDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.resources.BaseDialogFragment
import app.dispatch.ScreenUtils
import app.util.Analytics
import app.util.DateUtils
import app.util.DialogQueueManager
import app.storage.PrefStore
import app.util.KeyboardObserver
import app.util.StoreNavigator
import app.util.setThrottledClickListener
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.jp.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Represents the Rate dialog fragment.
 */
class RateDialogFragment : BaseDialogFragment<RateDialogBinding>() {

    /**
     * Starts the hand animator and enables the submit text when a review is typed; failures are ignored.
     */
    class PostAnimationRunnable(
        private val dialog: RateDialogFragment,
        private val binding: RateDialogBinding
    ) : Runnable {
        override fun run() {
            // Launched in the fragment's lifecycleScope, so nothing starts once the fragment is
            // destroyed. handAnimator is lazy and may be built here on first use.
            dialog.lifecycleScope.launch {
                try {
                    dialog.handAnimator.start()

                    // Syncs submit with the current text using the same rule as
                    // NonEmptyTextWatcher.
                    binding.actionSubmit.isEnabled = !TextUtils.isEmpty(binding.reviewContent.text.toString().trim())
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Enables the submit button only while the trimmed feedback is not empty.
     */
    class NonEmptyTextWatcher(private val binding: RateDialogBinding) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        /**
         * Reads the EditText directly rather than the editable argument. Whitespace-only input
         * such as "   " trims to empty and keeps submit disabled.
         */
        override fun afterTextChanged(editable: Editable) {
            val trimmedFeedback =
                binding.reviewContent.text.toString().trim()
            binding.actionSubmit.isEnabled = !TextUtils.isEmpty(trimmedFeedback)
        }
    }

    /**
     * Plays the five-star sequence and then runs [PostAnimationRunnable].
     */
    class ShowDialogRunnable(
        private val view: View,
        private val dialog: RateDialogFragment,
        private val binding: RateDialogBinding
    ) : Runnable {
        override fun run() {
            val animationRunnable = PostAnimationRunnable(dialog, binding)
            // Always pops all five stars when first drawn, then PostAnimationRunnable starts the
            // hand animation.
            dialog.playAnim(5, animationRunnable)
        }
    }

    /**
     * Coroutine body that starts the given animator set.
     */
    class StartAnimatorCoroutine(
        private val animatorSet: AnimatorSet
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // playAnim calls this through withContext(Dispatchers.Main), so the animator starts on
            // the main thread.
            animatorSet.start()
        }
    }

    /**
     * Coroutine body that runs the given callback.
     */
    class RunCallbackCoroutine(
        private val runnable: Runnable
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            runnable.run()
        }
    }

    /**
     * Sent as the "From" parameter of every analytics event in this dialog. It stays empty unless
     * the caller sets it.
     */
    var source: String = ""
    /**
     * Last keyboard state reported by KeyboardObserver. It limits automatic scrolling to the
     * change from hidden to shown.
     */
    var keyboardShown = false
    /**
     * Used only by showDialog when the dialog is skipped. Without a manager, a skipped dialog does
     * nothing further.
     */
    private var dialogQueueManager: DialogQueueManager? = null
    fun setDialogQueueManager(dialogQueueManager: DialogQueueManager) {
        this.dialogQueueManager = dialogQueueManager
    }


    /**
     * Built once on first access. If the binding is null at that moment, the cached list is empty
     * and star animations do nothing.
     */
    private val starImages: List<ImageView> by lazy {
        val binding = binding as? RateDialogBinding
        listOfNotNull(binding?.ivStar1, binding?.ivStar2, binding?.ivStar3, binding?.ivStar4, binding?.ivStar5)
    }

    /**
     * One animator set per star, in star order, so index i animates star i+1. Each scales 0 → 0.55
     * → 1.1 → 1 over 500 ms with linear timing, overshooting before it settles.
     */
    private val starAnimators: List<AnimatorSet> by lazy {
        val animators = mutableListOf<AnimatorSet>()
        for (star in starImages) {
            val s = AnimatorSet()
            val scaleX = ObjectAnimator.ofFloat(star, View.SCALE_X, 0f, 0.55f, 1.1f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 500
            }
            val scaleY = ObjectAnimator.ofFloat(star, View.SCALE_Y, 0f, 0.55f, 1.1f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 500
            }

            s.playTogether(scaleX, scaleY)
            animators.add(s)
        }
        animators
    }

    val handAnimator: AnimatorSet by lazy {
        AnimatorSet().apply {
            (binding as? RateDialogBinding)?.let { b ->
                // The hand bobs up by 10dp and shrinks slightly, repeating forever
                val animY = ObjectAnimator.ofFloat(b.ivHand, View.TRANSLATION_Y, 0f, -ScreenUtils.dpToPx(10f).toFloat(), 0f).apply {
                    // All three animations share 1440 ms and infinite repeat, so they stay in
                    // phase until onDismiss cancels them.
                    duration = 1440
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                }

                val animScaleX = ObjectAnimator.ofFloat(b.ivHand, View.SCALE_X, 1f, 0.88f, 1f).apply {
                    duration = 1440
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                }
                val animScaleY = ObjectAnimator.ofFloat(b.ivHand, View.SCALE_Y, 1f, 0.88f, 1f).apply {
                    duration = 1440
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                }

                playTogether(animY, animScaleX, animScaleY)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Key presses on the dialog go to the shared DialogKeyListeners.backKeyListener.
            setOnKeyListener(DialogKeyListeners.backKeyListener)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The hand animation repeats forever, so it must be cancelled here. Any throwable,
        // including one from building the lazy animator, is printed and swallowed.
        try {
            if (handAnimator.isRunning) {
                handAnimator.cancel()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Only the store button in this class clears shouldRemindLater. Otherwise the first
        // dismissal time is kept so later reminders are timed from it.
        if (shouldRemindLater) {
            // 如果还没有关闭过，则记录当前时间
            var graderReviewDismissTime = 0L
            try {
                graderReviewDismissTime = MMKV.defaultMMKV().decodeLong("grade_review_dismiss_time")
            } catch (e: Exception) {
                e.toString()
            }
            // Only the first dismissal is stored. For example, dismissing on day 1 and again on
            // day 5 leaves the day-1 time in place.
            if (graderReviewDismissTime == 0L) {
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("grade_review_dismiss_time", currentTimeMillis)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } else {
            try {
                // Rating in the store resets the dismissal time and sets grade_review_supplement,
                // which showDialog checks before it records a new time.
                MMKV.defaultMMKV().encode("grade_review_dismiss_time", 0L)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                MMKV.defaultMMKV().encode("grade_review_supplement", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun createBinding(): RateDialogBinding {
        // Inflated without a parent, so the root's layout_ attributes are not applied from a
        // container.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_rate, null, false)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val actionClose = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_close)
            ?: missingView(R.id.action_close)
        val actionRateGp = ViewBindings.findChildViewById<TextView>(view, R.id.action_rate_gp)
            ?: missingView(R.id.action_rate_gp)
        val actionSubmit = ViewBindings.findChildViewById<TextView>(view, R.id.action_submit)
            ?: missingView(R.id.action_submit)
        val desc = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
            ?: missingView(R.id.desc)
        val desc1 = ViewBindings.findChildViewById<TextView>(view, R.id.desc1)
            ?: missingView(R.id.desc1)
        // This lookup, and those for desc3, ll_rate, one, two and three, only require the view to
        // exist. The constructor below takes no argument for them.
        ViewBindings.findChildViewById<TextView>(view, R.id.desc2)
            ?: missingView(R.id.desc2)
        ViewBindings.findChildViewById<TextView>(view, R.id.desc3)
            ?: missingView(R.id.desc3)
        val flyStart1 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fly_start_1)
            ?: missingView(R.id.fly_start_1)
        val flyStart2 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fly_start_2)
            ?: missingView(R.id.fly_start_2)
        val flyStart3 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fly_start_3)
            ?: missingView(R.id.fly_start_3)
        val flyStart4 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fly_start_4)
            ?: missingView(R.id.fly_start_4)
        val flyStart5 = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fly_start_5)
            ?: missingView(R.id.fly_start_5)
        val ivHand = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_hand)
            ?: missingView(R.id.iv_hand)
        val ivStar1 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_star_1)
            ?: missingView(R.id.iv_star_1)
        val ivStar2 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_star_2)
            ?: missingView(R.id.iv_star_2)
        val ivStar3 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_star_3)
            ?: missingView(R.id.iv_star_3)
        val ivStar4 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_star_4)
            ?: missingView(R.id.iv_star_4)
        val ivStar5 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_star_5)
            ?: missingView(R.id.iv_star_5)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.ll_rate)
            ?: missingView(R.id.ll_rate)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.one)
            ?: missingView(R.id.one)
        val rateContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rate_content)
            ?: missingView(R.id.rate_content)
        val reviewContent = ViewBindings.findChildViewById<EditText>(view, R.id.review_content)
            ?: missingView(R.id.review_content)
        val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view)
            ?: missingView(R.id.scroll_view)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.three)
            ?: missingView(R.id.three)
        val tip = ViewBindings.findChildViewById<TextView>(view, R.id.tip)
            ?: missingView(R.id.tip)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: missingView(R.id.title)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.two)
            ?: missingView(R.id.two)

        // Argument order must match RateDialogBinding's constructor. The root is cast to
        // FrameLayout, so any other root type throws ClassCastException.
        return RateDialogBinding(
            view as FrameLayout, actionClose, actionRateGp, actionSubmit,
            desc, desc1, flyStart1,
            flyStart2, flyStart3, flyStart4, flyStart5, ivHand,
            ivStar1, ivStar2, ivStar3, ivStar4, ivStar5,
            rateContent, reviewContent, scrollView,
            tip, title
        )
    }

    override fun initViews() {
        // Keyboard tracking needs the host activity's content view. Without an activity, nothing
        // scrolls when the keyboard opens.
        activity?.let { activity ->
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            val keyboardObserver = KeyboardObserver(content)
            // Scrolls to the bottom only on the change from hidden to shown, so layout passes
            // while the keyboard stays open do not scroll again. post runs fullScroll after the
            // current layout.
            keyboardObserver.onLayoutChanged = { _, keyboardShown ->
                if (keyboardShown && !this.keyboardShown) {
                    val b = binding as? RateDialogBinding
                    b?.scrollView?.let { scrollView ->
                        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
                    }
                }
                this.keyboardShown = keyboardShown
            }
        }

        val b = binding as? RateDialogBinding
        // Both texts insert the app name into string resources.
        b?.desc1?.text = getString(R.string.App_Rate10, getString(R.string.App_Name))
        b?.desc?.text = getString(R.string.App_Rate2, getString(R.string.App_Name))
    }

    override fun initListeners() {
        // Without a binding, no listeners are attached.
        val b = binding as? RateDialogBinding ?: return

        b.scrollView.setOnTouchListener(ScrollViewTouchListener(this, b))

        // The event name depends on selectedStars. A value of 0 logs the FiveStar close and a
        // value equal to feedbackStarLevel (1) logs the FeedBack close. Any other value, including
        // the initial -1, logs the generic close.
        setThrottledClickListener(b.actionClose) {
            if (selectedStars == 0) {
                Analytics.logEvent("ScoreDialog_FiveStar_Close_Click", "From", source)
            } else if (selectedStars == feedbackStarLevel) {
                Analytics.logEvent("ScoreDialog_FeedBack_Close_Click", "From", source)
            } else {
                Analytics.logEvent("ScoreDialog_Close_Click", "From", source)
            }
            try {
                MMKV.defaultMMKV().encode("grade_review_closeD_action", true)
            } catch (e: Exception) {
                e.toString()
            }
            scheduleDismiss()
        }

        // Opens the store page for this app's package, sets grade_done, and clears
        // shouldRemindLater so onDismiss resets the dismissal time.
        setThrottledClickListener(b.actionRateGp) {
            Analytics.logEvent("ScoreDialog_FiveStar_RateinGP_Click", "From", source)
            activity?.let {
                StoreNavigator.openStorePage(it, it.packageName)
            }

            try {
                MMKV.defaultMMKV().encode("grade_done", true)
            } catch (e: Exception) {
                e.toString()
            }

            shouldRemindLater = false
            scheduleDismiss()
        }

        // Does nothing without a host activity. Otherwise it sets grade_done and runs
        // SubmitReviewCoroutine in the activity's lifecycleScope rather than the fragment's.
        setThrottledClickListener(b.actionSubmit) {
            activity?.let { act ->
                Analytics.logEvent("ScoreDialog_FeedBack_Submit_Click", "From", source)
                try {
                    MMKV.defaultMMKV().encode("grade_done", true)
                } catch (e: Exception) {
                    e.toString()
                }

                act.lifecycleScope.launch(block = SubmitReviewCoroutine(this, b))
            }
        }

        // Stays disabled until the watcher sees non-blank text.
        b.actionSubmit.isEnabled = false
        b.reviewContent.addTextChangedListener(NonEmptyTextWatcher(b))

        b.scrollView.viewTreeObserver.addOnScrollChangedListener(TextLayoutParams(b))

        // Tapping the field while the keyboard is already open scrolls down again, because the
        // observer only scrolls when the keyboard first appears.
        setThrottledClickListener(b.reviewContent) {
            if (keyboardShown) {
                b.scrollView.post { b.scrollView.fullScroll(View.FOCUS_DOWN) }
            }
        }

        // Each star passes its 1-based position to selectStar.
        setThrottledClickListener(b.ivStar1) {
            selectStar(1)
        }

        setThrottledClickListener(b.ivStar2) {
            selectStar(2)
        }

        setThrottledClickListener(b.ivStar3) {
            selectStar(3)
        }

        setThrottledClickListener(b.ivStar4) {
            selectStar(4)
        }

        setThrottledClickListener(b.ivStar5) {
            selectStar(5)
        }
        // Runs ShowDialogRunnable once, just before the fifth star is first drawn, then the
        // listener removes itself.
        OneShotPreDrawListener.add(b.ivStar5, ShowDialogRunnable(b.ivStar5, this, b))
    }


    /**
     * Shows nothing on the same day as the stored dismissal time. Otherwise one of three branches
     * can show the dialog; if none applies, the queue advances.
     */
    override fun showDialog(fragmentManager: androidx.fragment.app.FragmentManager) {
        val graderReviewDismissTime = PrefStore.getLong("grade_review_dismiss_time", 0L)
        if (DateUtils.formatDay(System.currentTimeMillis()) != DateUtils.formatDay(graderReviewDismissTime)) {
            // First showing: grade_view has not been set yet.
            if (!PrefStore.getBoolean("grade_view", false)) {
                //记录当前时间
                val currentTimeMillis = System.currentTimeMillis()
                // A dismissal time is recorded only if none exists and the supplement flag is not
                // set.
                if (graderReviewDismissTime == 0L) {
                    if (!PrefStore.getBoolean("grade_review_supplement", false)) {
                        PrefStore.putLong("grade_review_dismiss_time", currentTimeMillis)
                    }
                }
                //关闭评分后超过3天则记录补充标记
                if (graderReviewDismissTime != 0L) {
                    // Example: getDaysSince returning 4 gives diff 3, which sets
                    // grade_review_supplement; 3 gives 2 and leaves the flag unset.
                    var diff = DateUtils.getDaysSince(graderReviewDismissTime) - 1
                    if (diff >= 3) {
                        PrefStore.putBoolean("grade_review_supplement", true)
                    }
                }
                //记录已经展示过打分
                PrefStore.putBoolean("grade_view", true)
                Analytics.logEvent("ScoreDialog_Show", "From", source)
                super.showDefault(fragmentManager)
            } else if (PrefStore.getBoolean("grade_view", false) && PrefStore.getBoolean("grade_review_share_DONE", true)
                && PrefStore.getBoolean("grade_review_from_share_action", false)
            ) {
                PrefStore.getBoolean("grade_review_share_DONE", false)
                PrefStore.putBoolean("grade_review_from_share_action", false)

                //记录当前时间
                PrefStore.putLong("grade_review_dismiss_time", System.currentTimeMillis())
                //记录已经展示过打分
                PrefStore.putBoolean("grade_view", true)
                Analytics.logEvent("ScoreDialog_Show", "From", source)
                super.showDefault(fragmentManager)
            } else if (PrefStore.getBoolean(
                    "grade_view",
                    false
                ) && PrefStore.getBoolean(
                    "grade_review_comment_done",
                    true
                ) && PrefStore.getBoolean(
                    "grade_review_from_comment_action",
                    false
                )
            ) {
                PrefStore.getBoolean("grade_review_comment_done", false)
                PrefStore.putBoolean("grade_review_from_comment_action", false)

                //记录当前时间
                PrefStore.putLong("grade_review_dismiss_time", System.currentTimeMillis())
                //记录已经展示过打分
                PrefStore.putBoolean("grade_view", true)
                Analytics.logEvent("ScoreDialog_Show", "From", source)
                super.showDefault(fragmentManager)
            } else {
                // Not shown: the manager's current slot is cleared and the next dialog is shown,
                // but only while the activity is neither finishing nor destroyed.
                activity?.takeUnless { it.isFinishing || it.isDestroyed }?.let {
                    dialogQueueManager?.let { manager ->
                        manager.currentItem = null
                        manager.isShowing = false
                        manager.showNext()
                    }
                }
            }
        } else {
            // Same-day skip: the same hand-off to the queue, without the activity check.
            dialogQueueManager?.let { manager ->
                manager.currentItem = null
                manager.isShowing = false
                manager.showNext()
            }
        }
    }

    /**
     * Hides the soft keyboard using the feedback field's window token. Exceptions are printed and
     * swallowed.
     */
    fun hideKeyboard(b: RateDialogBinding) {
        try {
            val i = b.reviewContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val h = b.reviewContent.windowToken
            i.hideSoftInputFromWindow(h, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets every star to full alpha and scale 0, then starts each star's animator 100 ms apart
     * until starCount stars have started; the rest stay at scale 0. Calls with starCount 0, or
     * while any star is still animating, are dropped along with their onFinish. Example: starCount
     * 3 starts stars 1 to 3 at 0, 100 and 200 ms, and runs onFinish at about 900 ms.
     */
    fun playAnim(starCount: Int, onFinish: Runnable?) {
        if (starCount == 0) return

        try {
            val isAnyAnimating = starAnimators.any { it.isRunning }
            if (isAnyAnimating) {
                return
            }

            starImages.forEach {
                it.alpha = 1f
                it.scaleX = 0f
                it.scaleY = 0f
            }

            // Pop the stars one after another up to the chosen count, then run the callback
            lifecycleScope.launch {
                starAnimators.forEachIndexed { i, animatorSet ->
                    withContext(Dispatchers.Main, StartAnimatorCoroutine(animatorSet))

                    // Stops without running onFinish once the fragment is no longer visible.
                    if (!isVisible) return@launch

                    delay(100L)

                    // Ends after the starCount-th star. A starCount larger than the star list
                    // plays every star and never reaches onFinish.
                    if (i >= starCount - 1) {
                        if (onFinish != null) {
                            delay(600L)
                            withContext(Dispatchers.Main, RunCallbackCoroutine(onFinish))
                        }
                        return@launch
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Read by onDismiss to choose between keeping the dismissal time and resetting it.
     */
    var shouldRemindLater = true
    /**
     * Compared with selectedStars in the close handler to pick the feedback close event.
     */
    val feedbackStarLevel: Int = 1
    /**
     * Starts at -1, which the close handler logs as the generic close.
     */
    var selectedStars = -1

    /**
     * 选择星级
     */
    fun selectStar(star: Int) {
        val b = binding as? RateDialogBinding

        b?.ivHand?.visibility = View.GONE

        playAnim(star, ScrollTask(this, star, 0))
    }

    /**
     * Dismissal runs through RateClosePopCoroutine in this fragment's lifecycleScope, so it is
     * cancelled if the fragment is destroyed first.
     */
    fun scheduleDismiss() {
        lifecycleScope.launch(block = RateClosePopCoroutine(this))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
