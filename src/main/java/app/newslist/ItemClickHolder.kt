/*
 * Hint list row that holds its binding and a click callback receiving the view and a URL.
 */
package app.newslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHintBinding

class ItemClickHolder constructor(
    val binding: ItemHintBinding,
    val onClickListener: (view: View, url: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

}
