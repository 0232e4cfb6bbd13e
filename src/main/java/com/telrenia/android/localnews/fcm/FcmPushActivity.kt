/*
 * Shows a push message as a banner along the top of the screen. The intent's title and content
 * fill the text views, and Glide loads its image URL. Touches outside the banner pass through to
 * whatever lies behind it, and a SwipeBackLayout listener handles swipes on the banner. Closing
 * plays an exit slide with no enter animation.
 */
package com.telrenia.android.localnews.fcm

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.widget.SwipeBackLayout
import com.bumptech.glide.Glide
import fcm.FcmPushSwipeListener as NewsDetailPopup
import app.dispatch.ScreenUtils

class FcmPushActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        windowManager.defaultDisplay.getMetrics(DisplayMetrics())
        val params = window.attributes
        // Gravity TOP, together with the full-width, wrap-content size set next, pins the window
        // as a strip along the top edge.
        params.gravity = Gravity.TOP
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.attributes = params
        // Lets touches outside the window's bounds reach the windows behind it instead of being
        // blocked.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        setContentView(R.layout.activity_fcm_push)

        intent?.apply {
            val imgUrl = getStringExtra("imgUrl")
            val title = getStringExtra("title")
            val content = getStringExtra("content")
            findViewById<TextView>(R.id.tv_title).text = title
            findViewById<TextView>(R.id.tv_content).text = content
            // The same drawable serves as the placeholder while loading and as the image when
            // loading fails, for example when the URL is bad.
            Glide.with(this@FcmPushActivity)
                .load(imgUrl)
                .placeholder(R.drawable.small_news_loading)
                .error(R.drawable.small_news_loading)
                .into(findViewById<ImageView>(R.id.iv_news))

            val rootSwipeBackLayout: SwipeBackLayout = findViewById(R.id.root_swipe_back_layout)
            // The width is written straight into the existing params; this runs in onCreate,
            // before the view is first laid out.
            rootSwipeBackLayout.layoutParams.width = ScreenUtils.getScreenWidth()
            // The listener receives the activity, the swipe layout and the launching Intent, which
            // is what this refers to inside apply.
            rootSwipeBackLayout.setSwipeBackListener(
                NewsDetailPopup(
                    this@FcmPushActivity,
                    rootSwipeBackLayout,
                    this
                )
            )

        }
    }

    override fun finish() {
        super.finish()
        // Applies on every finish call: 0 gives the activity shown next no enter animation, and
        // translate_out_activity animates this one away.
        overridePendingTransition(0, R.anim.translate_out_activity)
    }
}
