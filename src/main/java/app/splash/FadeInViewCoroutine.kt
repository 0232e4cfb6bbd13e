package app.splash

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import app.ui.binding.CacheStore
import com.telrenia.android.localnews.ui.splash.SplashActivity2
import kotlinx.coroutines.delay

/**
 * Shows the views one after another. Each view that passes the first check costs fadeInDuration
 * even when it stays hidden, so total time grows with the list.
 */
internal suspend fun fadeInViewCoroutine(
    fadeInViews: ArrayList<View>,
    activity: SplashActivity2,
    binding: CacheStore,
    lines: List<String>,
    fadeInDuration: Long
) {
    fadeInViews.forEach { view ->
        if (view != binding.clWeather || !binding.weatherInfo.text.isNullOrEmpty()) {
            // A line container shows only if lines has an entry for it. With two lines,
            // line3Container stays hidden but its delay still runs.
            if (when (view) {
                    binding.line1Container -> {
                        if (lines.isEmpty()) false
                        else {
                            binding.line1Text.text = lines[0]
                            true
                        }
                    }

                    binding.line2Container -> {
                        if (lines.size <= 1) false
                        else {
                            binding.line2Text.text = lines[1]
                            true
                        }
                    }

                    binding.line3Container -> {
                        if (lines.size <= 2) false
                        else {
                            binding.line3Text.text = lines[2]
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
            delay(fadeInDuration)
        } else if (view == binding.weatherIcon && binding.clWeather.isVisible) {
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
