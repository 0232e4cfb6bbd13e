/*
 * Row holder that wraps a single root view and binds nothing.
 */
package app.election.candidate

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleRootBinding

class PlaceholderHolder(binding: SingleRootBinding) : RecyclerView.ViewHolder(binding.root)
