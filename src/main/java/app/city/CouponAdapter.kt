package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment2.CornerTransform
import app.news.list.NewsFeedTrackEvent
import app.newslist.CouponClickListener
import app.newslist.CouponViewHolder
import com.bumptech.glide.Glide
import app.ui.binding.ImagePairBinding
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.CouponModel

class CouponAdapter(
    val onClickListener: (View?, Any?, NewsFeedTrackEvent?) -> Unit
) : RecyclerView.Adapter<CouponViewHolder>() {

    /**
     * The adapter never notifies RecyclerView when this list changes, so callers must do that
     * after editing it.
     */
    val coupons = arrayListOf<CouponModel>()

    /**
     * Called when RecyclerView needs a new [CouponViewHolder] of the given type to represent
     * an item.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new CouponViewHolder that holds a View of the given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val inflate = LayoutInflater.from(parent.context).inflate(
            R.layout.item_coupon_recommend, parent, false
        )
        // The layout root must be a ShapeableImageView, or this cast throws; the same view fills
        // both binding slots.
        return CouponViewHolder(
            ImagePairBinding(inflate as ShapeableImageView, inflate), onClickListener
        )
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * updates the contents of the [CouponViewHolder.itemView] to reflect the item at the given
     * position.
     *
     * @param holder The CouponViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = coupons[position]
        // If secondImage is null, no image is loaded and no click listener is set for this item.
        holder.binding.secondImage?.also { imageView ->
            val placeholder = CornerTransform(imageView.context)
            // The same corner placeholder shows while the icon loads and stays if loading fails.
            Glide.with(NewsApplication.appContext()).load(coupon.icon)
                .placeholder(placeholder)
                .error(placeholder).into(imageView)
            // The listener is replaced on every bind, so a recycled holder reports the coupon it
            // now shows.
            imageView.setOnClickListener(CouponClickListener(coupon, holder))
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return coupons.size
    }
}
