/*
 * Base controller for one floating view that builds its collaborators from a helper and then
 * drives show, hide and cancel through the platform provider, recording the shown state in the
 * helper. The platform provider owns the view and makes the visible changes, while the helper
 * keeps the shown flag and a one-shot skip-hide flag. bindViews themes the floating menu for day
 * or night mode, sets the play or pause icon and the cover image from the current news, and
 * attaches click listeners. Cancel resets the provider and holder, then either uses up the
 * skip-hide flag or marks the view as not shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.floating

import android.content.res.ColorStateList
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.tts.AppIconClickListener
import app.tts.CloseClickListener
import app.tts.CollapseClickListener
import app.tts.FlagHolder
import app.tts.TtsPushReceiver
import app.util.setThrottledClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.petterp.bravilin.view.FxBasicContainerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop as k_2

/**
 * F is the helper type and P a platform provider tied to that same helper type; subclasses supply
 * P through createPlatformProvider.
 */
internal abstract class BaseFloatingController<F : FloatingHelper, P : PlatformProvider<F>>(
    protected val helper: F,
) : FloatingController {
    protected lateinit var platformProvider: P
    protected lateinit var _animationProvider: HelperHolder<F>
    /**
     * Open so subclasses may override it; by default it is a ProviderBinding of the helper and the
     * platform provider.
     */
    open lateinit var cachedProvider: FloatingProvider

    abstract fun createPlatformProvider(helper: F): P

    /**
     * Runs in the base constructor, so overrides of createPlatformProvider and createProvider
     * execute before any subclass property initializer; platformProvider must be assigned first
     * because createProvider receives it.
     */
    init {
        platformProvider = createPlatformProvider(helper)
        _animationProvider = HelperHolder(helper)
        cachedProvider = createProvider(helper, platformProvider)
    }

    open fun createProvider(f: F, p: P): FloatingProvider = ProviderBinding(f, p)

    override fun getContainerView(): FrameLayout? = platformProvider.getView()?.containerView

    override fun isShowing(): Boolean {
        val view = getContainerView() ?: return false
        // A null answer from the platform provider lets the container decide; e.g. attached but
        // GONE or INVISIBLE gives false, and a missing container always gives false.
        return platformProvider.isVisible() ?: (view.isAttachedToWindow && view.isVisible)
    }

    override fun hide() {
        if (!isShowing()) return
        helper.setShown(false)
        getContainerView() ?: return
        helper.refresh().d("fxView -> hideFx")
        // The animation flag is only read; no hide animation is run
        val animate = _animationProvider.helper.enableAnimation
        platformProvider.hide()
    }

    override fun cancel() {
        val cancelView = getContainerView()
        (cancelView as? FxBasicContainerView)?.preCancelAction()
        if (cancelView != null && isShowing()) {
            // The animation flag is only read; no cancel animation is run
            val animate = _animationProvider.helper.enableAnimation
        }
        // Reached on every cancel, even when there is no container, so state is always reset.
        cancelInternal()
    }

    override fun show() {
        if (isShowing()) return
        // userHide holds the earlier shown flag, and shown is set to true before asking canShow.
        // If the flag was false it becomes canShow; if it was true it stays true even when canShow
        // is false.
        val userHide = helper.isShown()
        helper.setShown(true)
        val canShow = platformProvider.canShow()
        if (!userHide) helper.setShown(canShow)
        // A refusal from the platform returns before the container is looked up, so nothing is
        // shown.
        if (!canShow) return
        getContainerView() ?: return
        platformProvider.show()
        helper.refresh().d("fxView -> showFx")
        // The animation flag is only read; no show animation is run
        val animate = _animationProvider.helper.enableAnimation
    }

    override fun bindViews(provider: FlagHolder) {
        val view = platformProvider.getView()?.viewHolder ?: return
        // True selects the pause icon and starts the logo rotation; false selects the play icon
        // and clears any animation.
        val playing = provider.flag
        view.getView<LinearLayoutCompat>(R.id.menu_float)?.apply {
            if (NewsApplication.isDayNightMode()) {
                setBackgroundResource(R.drawable.bg_tts_float_night)
            } else {
                setBackgroundResource(R.drawable.bg_tts_float_day)
            }
        }
        // Each button gets a ripple background and icon tint for the current mode; the close
        // button uses the oval ripple.
        view.getView<AppCompatImageView>(R.id.action_close)?.apply {
            when {
                NewsApplication.isDayNightMode() -> {
                    setBackgroundResource(R.drawable.tts_night_ripple_oval_c1_1)
                    setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(NewsApplication.INSTANCE.applicationContext, R.color.i1_night)))
                }
                else -> {
                    setBackgroundResource(R.drawable.tts_day_ripple_oval_c1_1)
                    setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(NewsApplication.INSTANCE.applicationContext, R.color.i1_day)))
                }
            }
            setThrottledClickListener(CloseClickListener)
        }
        view.getView<AppCompatImageView>(R.id.action_speek)?.apply {
            when {
                NewsApplication.isDayNightMode() -> {
                    setBackgroundResource(R.drawable.tts_night_ripple_c1_1)
                    setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(NewsApplication.INSTANCE.applicationContext, R.color.i1_night)))
                }
                else -> {
                    setBackgroundResource(R.drawable.tts_day_ripple_c1_1)
                    setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(NewsApplication.INSTANCE.applicationContext, R.color.i1_day)))
                }
            }
            if (playing) {
                setImageResource(R.drawable.ic_suspend)
            } else {
                setImageResource(R.drawable.ic_play_2)
            }
            setThrottledClickListener(CollapseClickListener)
        }
        view.getView<AppCompatImageView>(R.id.iv_logo)?.apply {
            val news = TtsPushReceiver.currentNews
            val cover = news?.cover
            // With no cover, the static logo is shown; otherwise Glide loads the cover cropped to
            // a circle, with the logo as placeholder and error image. Both branches start or clear
            // the rotation on the same playing flag.
            if (cover.isNullOrEmpty()) {
                setImageResource(R.drawable.ic_logo)
                if (playing) {
                    TtsPushReceiver.startRotateAnimation(this)
                } else {
                    clearAnimation()
                }
            } else {
                TtsPushReceiver.requestManager.load(cover).apply(
                    RequestOptions().transform(k_2())).placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo).into(this)
                if (playing) {
                    TtsPushReceiver.startRotateAnimation(this)
                } else {
                    clearAnimation()
                }
            }
            setThrottledClickListener(AppIconClickListener)
        }
    }

    protected open fun cancelInternal() {
        platformProvider.reset()
        _animationProvider.reset()
        // skipHide is used up once: when it is set, it is cleared and the shown flag is left
        // unchanged; otherwise shown becomes false.
        val isSkipHide = helper.skipHide
        helper.apply {
            if (isSkipHide) skipHide = false
            else setShown(false)
        }
        helper.refresh().d("fxView-lifecycle-> code->cancelFx")
    }
}

/** The news being read's cover: its first image. */
private val News.cover: String? get() = firstImg

/** The receiver's image loader. */
private val TtsPushReceiver.Companion.requestManager: RequestManager
    get() = Glide.with(NewsApplication.INSTANCE)
