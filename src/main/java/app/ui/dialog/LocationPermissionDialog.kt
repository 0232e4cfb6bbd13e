/*
 * Asks the user to allow location access by showing the current city name over a location Lottie
 * animation that plays once, then revealing the city row with a scale animation and a looping
 * ripple. initViews sets up the animations, and initListeners refreshes the city name on location
 * events and wires three allow targets and one close button. Allow clicks log an analytics event
 * tagged with source, dismiss the dialog, then invoke onCallClick. Close invokes onDismissClick
 * before dismissing. source stays empty unless showFromCityChoose sets it before showDefault logs
 * the show event.
 */
package app.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.resources.BaseDialogFragment
import app.ui.binding.LottieStatusBinding
import app.util.Analytics
import app.util.isRapidTap
import app.util.setThrottledClickListener
import city.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers

class LocationPermissionDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Tag sent with the show and click analytics events; it is empty unless showFromCityChoose set
     * it before showing.
     */
    private var source = ""

    var onCallClick: ((v: View) -> Unit)? = null
    var onDismissClick: ((v: View) -> Unit)? = null

    /**
     * Once set, later startRippleAnimation calls return at once, so the ripple is started at most
     * once per instance; nothing here resets it.
     */
    private var animating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.DialogThemeStatus)
    }

    override fun createBinding(): ViewBinding {
        return LottieStatusBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        // Leaves the views untouched when no LottieStatusBinding is available.
        val binding = this.binding as LottieStatusBinding? ?: return
        binding.tvCityName.text = CityLocator.getCityName2()
        if (NewsApplication.isDayNightMode()) {
            binding.lottieLocation.setAnimation(R.raw.json_location_night)
        } else {
            binding.lottieLocation.setAnimation(R.raw.json_location)
        }
        // A repeat count of 0 plays the location animation a single time, so onAnimationEnd fires
        // once per playback.
        binding.lottieLocation.setRepeatCount(0)
        binding.lottieLocation.playAnimation()
        // The ripple starts right away, so the later call from onAnimationEnd returns early
        // because animating is already true.
        startRippleAnimation()

        // Captured by the listener so the appear animation runs at most once, even if the Lottie
        // view is played again.
        var needPlayAppearAnim = true
        binding.lottieLocation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (needPlayAppearAnim) {
                    needPlayAppearAnim = false
                    // Reveals the row only while it is still fully transparent, so a row that is
                    // already visible is not animated again.
                    if (binding.llLocation.alpha == 0f) {
                        binding.llLocation.alpha = 1f
                        val context = binding.llLocation.context
                        val anim = AnimationUtils.loadAnimation(context, R.anim.scale_anim)
                        binding.llLocation.startAnimation(anim)
                    }
                }
                startRippleAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    override fun initListeners() {
        // If no EventViewModel is held, the subscription is skipped, but the click listeners below
        // are still wired.
        val eventViewModel = AppViewModelHolder.getEventViewModel() as EventViewModel?
        eventViewModel?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationEvent ->
            if (isRapidTap()) {
                return@observeEvent
            }
            // Only code 0 refreshes the city name; any other code leaves the current text.
            if (event.code == 0) {
                (this.binding as LottieStatusBinding?)?.tvCityName?.text = CityLocator.getCityName2()
            }
        }

        val binding = this.binding as LottieStatusBinding? ?: return
        binding.lottie.setThrottledClickListener { v ->
            handleAllowClick(v)
        }
        binding.tvNotificationAllow.setThrottledClickListener { v ->
            handleAllowClick(v)
        }
        binding.actionOpen.setThrottledClickListener { v ->
            handleAllowClick(v)
        }
        // Close runs its callback before dismissing, while allow clicks dismiss first and call
        // back afterwards.
        binding.actionClose.setThrottledClickListener { v ->
            onDismissClick?.invoke(v)
            dismissDialog()
        }
    }

    /**
     * Shared by all three allow targets, so they log the same event with the current source.
     */
    private fun handleAllowClick(view: View) {
        Analytics.logSubEvent("Location_Permission_Click", "location", source)
        dismissDialog()
        // Invoked after dismissDialog has been called, so the callback should not rely on the
        // dialog's views.
        onCallClick?.invoke(view)
    }


    fun startRippleAnimation() {
        if (animating) {
            return
        }
        animating = true
        val binding = this.binding as LottieStatusBinding? ?: return
        // INFINITE keeps the ripple looping until the view goes away.
        binding.lottieRipple.setRepeatCount(ValueAnimator.INFINITE)
        binding.lottieRipple.visibility = View.VISIBLE
        binding.lottieRipple.playAnimation()
    }

    override fun showDefault(mgr: FragmentManager) {
        // Logs with whatever source holds at this moment, so callers must set it before this runs.
        Analytics.logSubEvent("Location_Permission_Show", "location", source)
        super.showDefault(mgr)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        d.setOnKeyListener(SkuClickListener)
        return d
    }

    fun showFromCityChoose(mgr: FragmentManager) {
        source = "CityChoose"
        showDefault(mgr)
    }

    /**
     * Returns this so both listener setters can be chained before a show call.
     */
    fun setCallListener(call: (v: View) -> Unit): LocationPermissionDialog {
        onCallClick = call
        return this
    }

    fun setDismissListener(dismiss: (v: View) -> Unit): LocationPermissionDialog {
        onDismissClick = dismiss
        return this
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
