/*
 * Holds an ItemSectionHeaderBinding row and adds no behaviour of its own.
 */
package app.newslist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSectionHeaderBinding

class SectionHeaderHolder(
    val binding: ItemSectionHeaderBinding
) : RecyclerView.ViewHolder(binding.root)
