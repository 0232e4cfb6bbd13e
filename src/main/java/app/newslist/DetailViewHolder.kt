/*
 * Wraps an event detail table binding as a list row with no behavior.
 */
package app.newslist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventDetailTableBinding

class DetailViewHolder(val binding: EventDetailTableBinding) : RecyclerView.ViewHolder(binding.rootView) {
}
