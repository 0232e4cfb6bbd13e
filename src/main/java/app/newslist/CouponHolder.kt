/*
 * Binds one coupon card: it loads the cover and icon images with Glide, sets the name, and
 * forwards taps to the shared callback with the coupon and a coupon-click event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comment2.CornerTransform
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import app.ui.binding.ItemCouponBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.CouponModel

class CouponHolder(
    val binding: ItemCouponBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bindCoupon(coupon: CouponModel) {
        // Each image loads only if its view exists in this binding. Requests use the application
        // context, so they are not tied to the screen's lifecycle.
        binding.coverImageOne?.apply {
            // Rounded placeholder shown while loading and on failure
            val placeholder = CornerTransform(context)
            Glide.with(NewsApplication.appContext())
                .load(coupon.coverUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }
        binding.coverImageTwo?.apply {
            Glide.with(NewsApplication.appContext())
                .load(coupon.icon)
                .placeholder(R.drawable.small_news_loading)
                .error(R.drawable.small_news_loading)
                .into(this)
        }
        binding.labelText.text = coupon.name
        // The listener is set again on every bind, so a recycled holder reports its current
        // coupon.
        binding.rootLayout.setOnClickListener {
            onClickLister.invoke(binding.rootLayout, coupon, NewsFeedTrackEvent.CLICK_COUPON)
        }
    }

}
