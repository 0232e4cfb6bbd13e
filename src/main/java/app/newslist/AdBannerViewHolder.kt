/*
 * Holds a list row that carries a banner ad. It shows or collapses the row by changing both
 * visibility and layout height, and it keeps the ad loader that the nested action destroys.
 */
package app.newslist

import ads.control.AdLoader2
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MaterialCardBinding

class AdBannerViewHolder(val binding: MaterialCardBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    var adController: AdLoader2? = null

    init {
        DestroyAdAction()
    }

    fun showAd() {
        binding.rootView.visibility = View.VISIBLE
        val layoutParams = binding.rootView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the params back, rather than only changing them, makes the view request a new
        // layout.
        binding.rootView.layoutParams = layoutParams
    }

    fun hideAd() {
        val layoutParams = binding.rootView.layoutParams
        layoutParams.height = 0
        // A zero height together with GONE leaves no gap in the list where the ad would be.
        binding.rootView.layoutParams = layoutParams
        binding.rootView.visibility = View.GONE
    }

    inner class DestroyAdAction : Function0<Unit> {
        override fun invoke() {
            adController?.destroy()
            // Clearing the field after destroy makes any later invoke do nothing.
            adController = null
        }
    }
}
