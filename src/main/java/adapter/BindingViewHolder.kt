/*
 * Wraps a FollowedCategoryBinding in a RecyclerView holder whose item view is the binding's root.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FollowedCategoryBinding

class BindingViewHolder(
        val binding : FollowedCategoryBinding
) : RecyclerView.ViewHolder(binding.root)
