/*
 * RecyclerView holder that only exposes its ItemLocalContentListBinding and has no binding logic
 * of its own.
 */
package app.newslist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLocalContentListBinding

class LocalContentTagHolder(val binding: ItemLocalContentListBinding) : RecyclerView.ViewHolder(binding.root) {
}
