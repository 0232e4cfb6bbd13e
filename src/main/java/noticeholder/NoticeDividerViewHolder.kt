package noticeholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemNoticeDividerBinding

/** Divider row between the new and the earlier notices; nothing to bind. */
class NoticeDividerViewHolder(val binding: ItemNoticeDividerBinding) : RecyclerView.ViewHolder(binding.root)
