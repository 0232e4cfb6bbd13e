/*
 * View holder that wraps a news line binding around its root view.
 */
package app.news.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NewsLineBinding

class BindingViewHolder(binding: NewsLineBinding) :
    RecyclerView.ViewHolder(binding.root)
