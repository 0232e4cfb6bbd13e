/*
 * Logs a Sum_Coupon_Click analytics event typed by the coupon name, then passes the clicked view
 * and coupon to the holder's onClickLister with CLICK_COUPON.
 */
package app.newslist

import android.view.View
import com.telrenia.android.localnews.network.rsp.CouponModel
import app.util.Analytics
import app.news.list.NewsFeedTrackEvent

class CouponClickListener2(
    private val coupon: CouponModel,
    private val owner: CouponHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.apply {
            Analytics.logSubEvent("Sum_Coupon_Click", "Type", coupon.name)
            onClickLister(view, coupon, NewsFeedTrackEvent.CLICK_COUPON)
        }
    }
}
