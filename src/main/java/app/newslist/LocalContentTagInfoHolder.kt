/*
 * RecyclerView holder that only exposes its ItemLocalContentTagInfoBinding and has no binding
 * logic of its own.
 */
package app.newslist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLocalContentTagInfoBinding

class LocalContentTagInfoHolder(val binding: ItemLocalContentTagInfoBinding) : RecyclerView.ViewHolder(binding.root) {
}
