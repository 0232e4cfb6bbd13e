package app.newslist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHintBinding

/**
 * Feed header row that shows one line of hint text.
 */
class NewsHintHeaderViewHolder(val binding: ItemHintBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(desc: String) {
        binding.hintText.text = desc
    }
}
