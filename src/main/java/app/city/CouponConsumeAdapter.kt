/*
 * Shows a coupon page as a list with three row kinds: a horizontally scrolling header of
 * recommended coupons, a bottom row, and single coupon rows. getItemViewType turns each
 * ConsumeModel subtype into a layout id, onCreateViewHolder uses that id to inflate the matching
 * holder, and onBindViewHolder fills it. The payload overload rebinds only coupon rows. Every
 * holder gets the same click callback.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.newslist.BottomHolder
import app.newslist.CouponHolder
import app.newslist.CouponListHolder as RecommendListHolder
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.HorizontalListBinding as CouponHeaderRecommendBinding
import app.ui.binding.BottomCommonBinding as ItemBottomCommonBinding
import app.ui.binding.ItemCouponBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ConsumeModel
import com.telrenia.android.localnews.network.rsp.CouponModel

/**
 * The click callback is handed unchanged to each holder created here, so all row clicks reach the
 * same handler.
 */
class CouponConsumeAdapter(private val onClickLister: (view: View, data: Any, trackEvent: NewsFeedTrackEvent?) -> Unit)
    : ListAdapter<ConsumeModel, RecyclerView.ViewHolder>(AdListFormatter()) {
    var items = ArrayList<ConsumeModel>()

    /** Run by the coupon page when it is destroyed: what its rows started and must stop. */
    val releaseCallbacks = ArrayList<() -> Unit>()

    /**
     * viewType is the layout id from getItemViewType, so these branches must stay in step with it;
     * any id not matched falls through to a coupon holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.coupon_header_recommend -> {
                return RecommendListHolder(CouponHeaderRecommendBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                ), onClickLister)
            }
            R.layout.item_bottom_common -> {
                return BottomHolder(ItemBottomCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClickLister)
            }
            else -> {
                return CouponHolder(ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClickLister)
            }
        }
    }

    /**
     * For example a RecommendItem yields coupon_header_recommend, while any model that is neither
     * a RecommendItem nor a BottomItem, CouponItem included, yields item_coupon.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        return when {
            data is ConsumeModel.RecommendItem -> R.layout.coupon_header_recommend
            data is ConsumeModel.BottomItem -> R.layout.item_bottom_common
            else -> R.layout.item_coupon
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val data = getItem(position)) {
            is ConsumeModel.RecommendItem -> {
                (holder as RecommendListHolder).run {
                    // A null list leaves the header showing whatever it was last bound with; the
                    // != check compares lists by content, so rebinding an equal list skips the
                    // whole reset below.
                    data.list?.let {
                        if (cachedList != it) {
                            cachedList = it
                            // The decoration is removed before it is added so that repeated binds
                            // of new lists never stack duplicate spacing on the inner list.
                            binding.couponList.removeItemDecoration(decoration)
                            binding.couponList.addItemDecoration(decoration)
                            binding.couponList.layoutManager = LinearLayoutManager(NewsApplication.appContext(), RecyclerView.HORIZONTAL, false)
                            binding.couponList.adapter = adapter
                            // If the holder has no adapter, nothing is copied; otherwise its rows
                            // are replaced in place and the whole inner list is redrawn.
                            adapter?.items?.let { list ->
                                list.clear()
                                list.addAll(it)
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
            is ConsumeModel.CouponItem -> {
                (holder as CouponHolder).run {
                    bind(data.coupon)
                }
            }
            // the bottom row binds nothing
            else -> {}
        }
    }

    // 带 payload 的局部刷新只重新绑定优惠券条目
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload rebinds only a CouponItem shown in a CouponHolder, and other rows
        // stay as they are; an empty payload runs the full bind.
        if (payloads.isNotEmpty()) {
            val data = getItem(position)
            if (data is ConsumeModel.CouponItem && holder is CouponHolder) {
                holder.run {
                    bind(data.coupon)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}

// The recommended-coupons header under the names the adapter reads: the coupons it shows, its list, its adapter's rows.
private var RecommendListHolder.cachedList: List<CouponModel>?
    get() = coupons
    set(value) { coupons = value }
private val CouponHeaderRecommendBinding.couponList get() = horizontalList
private val CouponAdapter.items get() = coupons

/**
 * Coupon rows bind by handing the coupon straight to the holder's bindCoupon.
 */
private fun CouponHolder.bind(coupon: CouponModel) = bindCoupon(coupon)
