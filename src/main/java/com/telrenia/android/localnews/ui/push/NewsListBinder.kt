/*
 * Fills the morning and night paper screen's top news section from carouselNewsList and shows at
 * most three items. Each item gets a title and a click listener. When hasPic is true, each item
 * also gets a cover image loaded with Glide, with a placeholder and a fallback icon. Rows that the
 * list cannot fill are hidden along with their divider, and an empty list closes the activity.
 */
package com.telrenia.android.localnews.ui.push

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.NewsItemClickListener
import com.telrenia.android.localnews.jp.R
import app.util.setThrottledClickListener
import com.bumptech.glide.Glide
import app.push.NewsClickListener

/**
 * Call this only after the content view is set, because every view is found by id. For items two
 * and three, hasPic chooses between showing cover images and capping titles at two lines.
 */
internal fun MorningNightPaperActivity.bindNewsList(hasPic: Boolean) {
    // A null list leaves the screen untouched and does not finish the activity; only a non-null
    // empty list reaches finish.
    carouselNewsList?.also {
        if (it.size > 0) {
            // Item #1
            val news = it[0]
            // When pictures are off, the first item's image view keeps its layout state, and its
            // title gets no line cap.
            if (hasPic) {
                // An item without a cover shows the hot push icon directly. With a cover, the
                // loading drawable shows until Glide finishes, and the same icon replaces a failed
                // load.
                if (news.hasCover()) {
                    Glide.with(this)
                        .load(news.getCover())
                        .placeholder(R.drawable.small_news_loading)
                        .error(R.drawable.ic_hot_push)
                        .into(findViewById<ImageView>(R.id.iv_news_1))
                } else {
                    findViewById<ImageView>(R.id.iv_news_1)?.setImageResource(R.drawable.ic_hot_push)
                }
            }

            findViewById<TextView>(R.id.tv_title1)?.text = news.title
            // The first row and the read button are both bound to the first item.
            findViewById<ConstraintLayout>(R.id.ll_top1)?.setThrottledClickListener(
                TopNewsClickHandler(this, news)
            )
            // Go News
            findViewById<LinearLayout>(R.id.btn_read)?.setThrottledClickListener(
                ReadButtonClickHandler(this, news)
            )

            // Item #2
            if (it.size > 1) {
                // For example, a list of two items fills rows one and two, and the third-item
                // block below hides row three and the second divider.
                val news2 = it[1]
                findViewById<ConstraintLayout>(R.id.ll_top2)?.apply {
                    // Row two is made visible explicitly here, whereas row three keeps whatever
                    // visibility its layout gives it.
                    visibility = View.VISIBLE
                    setOnClickListener(NewsItemClickListener(this@bindNewsList, news2))
                }
                // The same cover rule as item one applies here; when pictures are off, this title
                // is capped at two lines instead.
                if (hasPic) {
                    if (news2.hasCover()) {
                        Glide.with(this)
                            .load(news2.getCover())
                            .placeholder(R.drawable.small_news_loading)
                            .error(R.drawable.ic_hot_push)
                            .into(findViewById<ImageView>(R.id.iv_news_2))
                    } else {
                        findViewById<ImageView>(R.id.iv_news_2)?.setImageResource(R.drawable.ic_hot_push)
                    }
                } else {
                    findViewById<TextView>(R.id.tv_title2)?.maxLines = 2
                }

                findViewById<TextView>(R.id.tv_title2)?.text = news2.title
            } else {
                // Hide Line1
                findViewById<View>(R.id.line1)?.visibility = View.GONE
                // Hide Item#2
                findViewById<ConstraintLayout>(R.id.ll_top2)?.visibility = View.GONE
            }

            // Item #3
            if (it.size > 2) {
                // A list longer than three items shows only the first three, and the rest are
                // never read.
                val news3 = it[2]
                findViewById<ConstraintLayout>(R.id.ll_top3)?.apply {
                    // Row three is not set visible here, so it appears only if the layout leaves
                    // it visible.
                    setOnClickListener(NewsClickListener(this@bindNewsList, news3))
                }
                if (hasPic) {
                    if (news3.hasCover()) {
                        Glide.with(this)
                            .load(news3.getCover())
                            .placeholder(R.drawable.small_news_loading)
                            .error(R.drawable.ic_hot_push)
                            .into(findViewById<ImageView>(R.id.iv_news_3))
                    } else {
                        findViewById<ImageView>(R.id.iv_news_3)?.setImageResource(R.drawable.ic_hot_push)
                    }
                } else {
                    findViewById<TextView>(R.id.tv_title3)?.maxLines = 2
                }
                findViewById<TextView>(R.id.tv_title3)?.text = news3.title
            } else {
                // Hide Line2
                findViewById<View>(R.id.line2)?.visibility = View.GONE
                // Hide Item#3
                findViewById<ConstraintLayout>(R.id.ll_top3)?.visibility = View.GONE
            }
        } else finish()
    }
}
