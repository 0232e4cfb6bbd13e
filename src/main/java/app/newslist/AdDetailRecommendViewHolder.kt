/*
 * Holds a recommendation ad row: the loaded ad lives in adView until clearAdAction destroys and
 * clears it, while show and collapse switch the row between its content height and a one-pixel
 * strip.
 */
package app.newslist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.control.AdLoader2
import app.ui.binding.DividerLinearBinding

class AdDetailRecommendViewHolder(val binding: DividerLinearBinding): RecyclerView.ViewHolder(binding.root){
    var adView: AdLoader2? = null
    var loaded = false

    // Releases the current ad view
    var clearAdAction: () -> Unit = {
        adView?.destroy()
        adView = null
    }

    fun show() {
        itemView.visibility = View.VISIBLE
        itemView.layoutParams = itemView.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Keeps the row VISIBLE but one pixel tall, not GONE, so it stays in the layout.
     */
    fun collapse() {
        itemView.layoutParams = itemView.layoutParams.apply {
            height = 1
        }
        itemView.visibility = View.VISIBLE
    }

}
