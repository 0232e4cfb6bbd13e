/*
 * RecyclerView holder for an ad row in the news list, keeping its binding, the loaded ad
 * controller and a cleanup action.
 */
package app.newslist

import ads.control.AdLoader2
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SplitLayoutBinding

class AdDetailNewsViewHolder(val binding: SplitLayoutBinding) : RecyclerView.ViewHolder(binding.root)  {

    var adController: AdLoader2? = null
    var destroyed = false
    var destroyAction = {
        adController?.destroy()
        adController = null
    }
}
