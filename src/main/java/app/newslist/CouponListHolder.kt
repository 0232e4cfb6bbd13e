/*
 * Holds a horizontal coupon row with a coupon list, a 16 dp edge spacing decoration and a coupon
 * adapter built once per holder from the row's click callback.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.city.CouponAdapter
import app.comment2.EdgeSpacingDecoration
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.HorizontalListBinding
import app.util.dpToPx
import com.telrenia.android.localnews.network.rsp.CouponModel

class CouponListHolder(
    val binding: HorizontalListBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    var coupons: List<CouponModel>? = null
    val decoration: EdgeSpacingDecoration = EdgeSpacingDecoration(dpToPx(16).toInt(), 0)
    /**
     * The cast widens the callback to nullable parameters for the adapter.
     */
    val adapter: CouponAdapter = CouponAdapter(onClickLister as (View?, Any?, NewsFeedTrackEvent?) -> Unit)

}
