/*
 * Tells DiffUtil how to diff a list of coupon and recommendation rows. areItemsTheSame pairs an
 * old row with a new row of the same kind by its key. For a pair that matches, areContentsTheSame
 * decides whether the row must be rebound. getChangePayload then turns a content difference into
 * the "changeItem" payload, so the row is updated in place. A coupon row never matches a
 * recommendation row.
 */
package app.city

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.ConsumeModel

class ConsumeModelDiffCallback : DiffUtil.ItemCallback<ConsumeModel>() {
    override fun areItemsTheSame(
        oldItem: ConsumeModel,
        newItem: ConsumeModel
    ): Boolean {
        // Recommendation rows have no key of their own, so they match only when the whole list is
        // equal; any edit to the list removes and reinserts the row.
        return when {
            oldItem is ConsumeModel.CouponItem && newItem is ConsumeModel.CouponItem -> newItem.coupon.id == oldItem.coupon.id
            oldItem is ConsumeModel.RecommendItem && newItem is ConsumeModel.RecommendItem -> newItem.list == oldItem.list
            else -> false
        }
    }


    override fun getChangePayload(
        oldItem: ConsumeModel,
        newItem: ConsumeModel
    ): Any? {
        // DiffUtil asks for a payload only after areContentsTheSame returned false, so this
        // normally yields "changeItem".
        return if (!areContentsTheSame(oldItem, newItem)) {
            "changeItem"
        } else null
    }

    override fun areContentsTheSame(
        oldItem: ConsumeModel,
        newItem: ConsumeModel
    ): Boolean {
        return when {
            // Coupon contents compare the whole coupon, so edits to any coupon field cause
            // a rebind.
            oldItem is ConsumeModel.CouponItem && newItem is ConsumeModel.CouponItem -> newItem.coupon == oldItem.coupon
            // This is the same test as identity, so a matched recommendation row never rebinds.
            oldItem is ConsumeModel.RecommendItem && newItem is ConsumeModel.RecommendItem -> newItem.list == oldItem.list
            else -> false
        }
    }
}

/** The coupon list's name for its row diff. */
typealias AdListFormatter = ConsumeModelDiffCallback
