/*
 * RecyclerView holder for a coupon row that only keeps its ImagePairBinding and a click callback
 * taking the view, the coupon and an optional track event.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ImagePairBinding
import com.telrenia.android.localnews.network.rsp.CouponModel

class CouponViewHolder(
    val binding: ImagePairBinding,
    val onClickListener: (View, CouponModel, NewsFeedTrackEvent?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

}
