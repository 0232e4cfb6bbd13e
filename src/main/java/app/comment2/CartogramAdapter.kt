/*
 * Binds each item to one row showing its name and, when it has vote data, its total and a bar cut
 * by two guidelines. The start guideline sits at the demVotes share of the total. The end
 * guideline sits at the combined demVotes and repVotes share, so the span between them is the
 * repVotes share.
 */
package app.comment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemElectionCartogramBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.election.ElectionCartogramInfo

class CartogramAdapter(
    private val onClickLister: (View, Any) -> Unit
) : RecyclerView.Adapter<CartogramAdapter.CartogramViewHolder>() {

    /**
     * Items are held as Any and cast on bind. An item of any other type throws ClassCastException.
     */
    private val items = ArrayList<Any>()

    class CartogramViewHolder(val binding: ItemElectionCartogramBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartogramViewHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_election_cartogram, parent, false)
        return CartogramViewHolder(ItemElectionCartogramBinding.bind(inflatedView))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CartogramViewHolder, position: Int) {
        holder.binding.run {
            val info = items[position] as ElectionCartogramInfo
            sourceText.text = info.name
            // Missing vote data hides the whole bar. The other branch sets it visible again
            // because recycled holders may still be hidden.
            if (info.info == null) {
                flRoot.isVisible = false
            } else {
                flRoot.isVisible = true
                info.info?.let { cartogram ->
                    titleText.text = cartogram.total.toString()
                    //终点都是0 意味着是无状态
                    if (cartogram.total == 0) {
                        // A zero total would divide by zero, so both guidelines collapse to the
                        // start and the bar gets a fixed background color instead.
                        startGuideline.setGuidelinePercent(0f)
                        endGuideline.setGuidelinePercent(0f)
                        flRoot.setBackgroundColor(
                            ContextCompat.getColor(root.context, R.color.election_republic_nk_70)
                        )
                    } else {
                        // Example: demVotes 30, repVotes 50 and total 100 put the guidelines at
                        // 0.3 and 0.8.
                        startGuideline.setGuidelinePercent(cartogram.demVotes * 1.0f / cartogram.total)
                        endGuideline.setGuidelinePercent((cartogram.demVotes + cartogram.repVotes) * 1.0f / cartogram.total)
                    }
                }
            }
        }
    }
}
