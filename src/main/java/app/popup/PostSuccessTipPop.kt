package app.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bus.AppViewModelHolder
import app.ui.binding.ImageCardBinding
import app.util.AppDispatchers
import app.util.Logger
import app.util.launchWhenPaused
import app.util.setStatusBarColor
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.bumptech.glide.Glide
import kotlin.random.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PostSuccessTipPop(private val activity: FragmentActivity, val news: News) : BasePopup(activity) {

    internal var binding: ImageCardBinding =
        ImageCardBinding.inflate(LayoutInflater.from(activity))

    init {
        binding.card.setThrottledClickListener {
            if (binding.tvView.visibility == View.VISIBLE) {
                binding.tvView.performClick()
            }
        }
        binding.tvView.setThrottledClickListener {
            MainScope().launch {
                dismiss()
            }
            AppDispatchers.scope.launch {
                if (activity !is MainActivity) {
                    delay(1000)
                    AppViewModelHolder.eventViewModel?.post(false,
                        FinishAcEvent::class.java.name, FinishAcEvent())
                }
                AppViewModelHolder.eventViewModel?.post(false,
                    SwitchNavBottomEvent::class.java.name,
                    SwitchNavBottomEvent(3)
                )
            }
        }
        this.contentView = binding.root
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false
        contentReady = true

        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }

    fun adjustForStatusBar(event: MotionEvent): MotionEvent {
        val identifier = NewsApplication.appContext().resources
            .getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (identifier > 0) {
            NewsApplication.appContext().resources.getDimensionPixelSize(identifier)
        } else {
            0
        }
        val adjustedY = event.y + statusBarHeight
        return MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            event.action,
            event.x,
            adjustedY,
            event.pressure,
            event.size,
            event.metaState,
            event.xPrecision,
            event.yPrecision,
            event.deviceId,
            event.edgeFlags
        )
    }

    private fun bindContent() {
        binding.tvTitle.text = "${activity.getString(R.string.App_Post_3)}..."
        binding.tvDesc.setText(R.string.App_PostTime)
        binding.tvView.visibility = View.GONE

        Glide.with(binding.iv).load(news.firstImg).placeholder(R.drawable.posting_no_image).into(binding.iv)
        val progressAnimator = ObjectAnimator.ofFloat(binding.loadBar, "progress", 0f, 100f)
        progressAnimator.duration = Random.nextLong(2000, 4000 + 1)
        progressAnimator.addUpdateListener(ProgressAnimatorListener(binding))
        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.tvTitle.setText(R.string.App_PostUpload)
                binding.tvDesc.setText(R.string.App_PostSuccess)
                binding.tvView.visibility = View.VISIBLE
                binding.root.postDelayed(com.appsflyer.c_2(this@PostSuccessTipPop, 2), 3000)
            }
        })
        progressAnimator.start()
    }

    override fun showAsDropDown(anchor: View?) {
        if (isShowing || anchor == null) return
        try {
            setTouchInterceptor(PopTouchListener3(this, anchor))
            activity.setStatusBarColor(ContextCompat.getColor(activity, R.color.translucent20))
            Logger.d("PostSuccessTipPop showAtLocation")
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
            bindContent()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {

        var sharedNews: News? = null
    }
}
