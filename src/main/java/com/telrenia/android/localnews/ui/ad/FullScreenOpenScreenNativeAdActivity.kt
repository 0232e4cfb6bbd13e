/*
 * Displays a full-screen native ad panel over a translucent status bar, with only its left corners
 * rounded. Back presses are swallowed, and tapping the panel is the only shown way to close it.
 * Portrait orientation is locked in onCreate.
 */
package com.telrenia.android.localnews.ui.ad

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import app.ui.binding.ActivityFullScreenNativeAdBinding
import app.util.dpToPx
import app.util.setThrottledClickListener

class FullScreenOpenScreenNativeAdActivity : BaseNotifyActivity<ActivityFullScreenNativeAdBinding>() {
    override fun initData() {
        // The enabled callback has an empty handler, so the system back action does nothing on
        // this screen.
        onBackPressedDispatcher.addCallback(
            this, com.telrenia.android.localnews.ui.ad.FullScreenOpenScreenNativeAdActivity.BackPressCallback()
        )
        // Tapping the panel finishes the activity.
        binding.linearLayout.setThrottledClickListener {
            finish()
        }
    }


    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.translucent20))
        // Round the left corners
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.setColor(ContextCompat.getColor(this, R.color.c1))
        // cornerRadii holds four x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // Setting 18dp in the first and last pairs rounds the left corners and leaves the right
        // edge square.
        background.cornerRadii =
            floatArrayOf(
                dpToPx(18),
                dpToPx(18),
                0f,
                0f,
                0f,
                0f,
                dpToPx(18),
                dpToPx(18)
            )
        binding.linearLayout.background = background
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lock portrait on every version except API 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // The orientation is requested after super.onCreate, once the base activity setup has
            // run.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    @SuppressLint("MissingSuperCall")
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityFullScreenNativeAdBinding {
        return ActivityFullScreenNativeAdBinding.inflate(
            layoutInflater,
            root,
            false
        )
    }

    companion object
}
