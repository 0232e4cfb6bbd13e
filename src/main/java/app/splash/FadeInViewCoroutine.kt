/*
 * Reveals splash views one after another in list order, pausing fadeInDuration after each slot.
 * News rows appear only when lines has an entry for them, and the weather container only when the
 * temperature text is non-empty. The weather icon instead grows horizontally from zero width, and
 * only once its container is visible.
 */
package app.splash

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import app.ui.binding.ActivitySplashBinding
import com.telrenia.android.localnews.ui.splash.SplashActivity2
import kotlinx.coroutines.delay

internal suspend fun fadeInViewCoroutine(
    fadeInViews: ArrayList<View>,
    activity: SplashActivity2,
    binding: ActivitySplashBinding,
    lines: List<String>,
    fadeInDuration: Long
) {
    fadeInViews.forEach { view ->
        if (view != binding.icWeather && (view != binding.clWeather || !binding.tvTemp.text.isNullOrEmpty())) {
            // Decides whether to show this view: the three news rows need lines indices 0, 1 and
            // 2, so with two lines llNews3 stays hidden.
            if (when (view) {
                    binding.llNews1 -> {
                        if (lines.isEmpty()) false
                        else {
                            binding.tvNews1.text = lines[0]
                            true
                        }
                    }

                    binding.llNews2 -> {
                        if (lines.size <= 1) false
                        else {
                            binding.tvNews2.text = lines[1]
                            true
                        }
                    }

                    binding.llNews3 -> {
                        if (lines.size <= 2) false
                        else {
                            binding.tvNews3.text = lines[2]
                            true
                        }
                    }

                    else -> true
                }
            ) {
                view.visibility = View.VISIBLE
                val alphaAnimation = AlphaAnimation(0F, 1F)
                alphaAnimation.duration = fadeInDuration
                view.startAnimation(alphaAnimation)
            }
            // This delay runs even when the view stayed hidden, so a skipped news row still takes
            // its slot in the timing.
            delay(fadeInDuration)
        } else if (view == binding.icWeather && binding.clWeather.isVisible) {
            view.isVisible = true
            view.scaleX = 0F
            ValueAnimator.ofFloat(0F, 1F).apply {
                duration = fadeInDuration
                addUpdateListener(ScaleUpdateListener(view))
                start()
            }
            delay(fadeInDuration)
        }
    }
}
