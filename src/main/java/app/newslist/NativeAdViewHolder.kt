/*
 * Holds a paired native ad panel and its loader. Invoking destroyAction releases the loader and
 * sets the field to null.
 */
package app.newslist

import ads.control.AdLoader2
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PairPanelBinding

class NativeAdViewHolder(val binding: PairPanelBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    var adController: AdLoader2? = null
    var destroyAction = DestroyAdAction()

    inner class DestroyAdAction : Function0<Unit> {
        override fun invoke() {
            adController?.destroy()
            adController = null
        }
    }
}
