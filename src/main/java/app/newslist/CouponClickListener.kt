/*
 * Handles taps on a recommended coupon: it logs the coupon's name, then passes the view and the
 * coupon to the row's own click callback with the CLICK_COUPON event.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics
import com.telrenia.android.localnews.network.rsp.CouponModel

class CouponClickListener(
    val couponModel: CouponModel,
    val rewardViewHolder: CouponViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics.logSubEvent("Sum_Coupon_Recommend_Click", "Type", couponModel.name)
        rewardViewHolder.onClickListener(view, couponModel, NewsFeedTrackEvent.CLICK_COUPON)
    }
}
