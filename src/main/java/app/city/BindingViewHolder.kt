/*
 * RecyclerView holder that keeps a SimpleTextBinding and uses its root view as the row.
 */
package app.city

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SimpleTextBinding

class BindingViewHolder(
    val binding: SimpleTextBinding
) : RecyclerView.ViewHolder(binding.root)
