/*
 * Binds a list of SkuItem purchase options into a RecyclerView, choosing between two row layouts.
 * The layout is decided once for the whole list: if any item is bought, every row uses the
 * subscribed layout; otherwise every row uses the subscribe layout. Subscribe rows get
 * position-cycled pay colors and a click handler that passes the bound item to the constructor
 * callback. Subscribed rows show a purchase marker on the bought item and get no click handler.
 * Both layouts hide the discount and struck-out original price when an item has no discount text.
 */
package app.city

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubscribeSkuBinding
import app.ui.binding.SubscribedSkuBinding
import app.util.ColorUtils
import app.util.setThrottledClickListener as setOnSingleClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.pay.SkuItem

/**
 * sku is a var, so the adapter's row count and contents follow whatever list is assigned;
 * onClickLister receives the clicked view and the SkuItem bound to that row.
 */
class SkuListAdapter(var sku: List<SkuItem>, val onClickLister: (View, Any) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class SubscribeSkuViewHolder(val binding: SubscribeSkuBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SubscribedSkuViewHolder(val binding: SubscribedSkuBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Position is ignored, so all rows share one type. With three items and one having buy set,
     * every row returns TYPE_SUBSCRIBED; with none bought, every row returns TYPE_NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        return if (sku.filter { it.buy }.isNotEmpty()) {
            TYPE_SUBSCRIBED
        } else {
            TYPE_NORMAL
        }
    }

    /**
     * The holder's class, set by onCreateViewHolder from the view type, picks which binding branch
     * runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SubscribeSkuViewHolder) {
            holder.binding.name.text = sku[position].name
            holder.binding.desc.text = sku[position].showDesc()
            holder.binding.price.text = sku[position].showPrice()
            ColorUtils.applyPayColor(holder.binding.topLine.background, position)
            ColorUtils.applyPayColor(holder.binding.discount.background, position)
            // Pay colors are loaded once and cycled by position
            if (ColorUtils.payColors == null) {
                ColorUtils.payColors = NewsApplication.appContext().resources.getIntArray(R.array.pay_colors)
            }
            val payColors = ColorUtils.payColors
            // The emptiness check keeps the modulo from dividing by zero; with three colors,
            // position 4 takes color index 1.
            if (payColors != null && payColors.isNotEmpty()) {
                holder.binding.price.setTextColor(payColors[position % payColors.size])
            }
            holder.binding.root.context.let {
                val discountContent = sku[position].showDiscount(it)
                // TextUtils.isEmpty treats both null and an empty string as no discount, hiding
                // the discount label and the original price together.
                if (TextUtils.isEmpty(discountContent)) {
                    holder.binding.discount.visibility = View.GONE
                    holder.binding.originPrice.visibility = View.GONE
                } else {
                    holder.binding.discount.visibility = View.VISIBLE
                    holder.binding.discount.text = discountContent
                    holder.binding.originPrice.visibility = View.VISIBLE
                    // Assigning the flags leaves strike-through as the only paint flag on the
                    // original price text.
                    holder.binding.originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    holder.binding.originPrice.text = sku[position].showOriginPrice()
                }
            }
            // The item is captured at bind time, so a click reports the item bound to this row
            // rather than looking it up by position later.
            val item = sku[position]
            holder.binding.root.setOnSingleClickListener {
                onClickLister.invoke(it, item)
            }
        }
        // Subscribed rows repeat the name, description, price and discount binding but apply no
        // pay colors and attach no click listener.
        if (holder is SubscribedSkuViewHolder) {
            holder.binding.name.text = sku[position].name
            holder.binding.desc.text = sku[position].showDesc()
            holder.binding.price.text = sku[position].showPrice()
            // Only the item whose buy flag is set shows the purchase marker.
            holder.binding.purchase.visibility = if (sku[position].buy) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.binding.root.context.let {
                val discountContent = sku[position].showDiscount(it)
                if (TextUtils.isEmpty(discountContent)) {
                    holder.binding.discount.visibility = View.GONE
                    holder.binding.originPrice.visibility = View.GONE
                } else {
                    holder.binding.discount.visibility = View.VISIBLE
                    holder.binding.discount.text = discountContent
                    holder.binding.originPrice.visibility = View.VISIBLE
                    holder.binding.originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    holder.binding.originPrice.text = sku[position].showOriginPrice()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_NORMAL, in practice TYPE_SUBSCRIBED, inflates the
        // subscribed layout.
        return if (viewType == TYPE_NORMAL) {
            SubscribeSkuViewHolder(SubscribeSkuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            SubscribedSkuViewHolder(
                SubscribedSkuBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return sku.size
    }

    companion object {
        private const val TYPE_NORMAL = 2
        private const val TYPE_SUBSCRIBED = 1
    }
}
