package app.news.list.binding

import androidx.viewbinding.ViewBinding
import app.ui.binding.RefreshListBinding2

// The BaseListFragment pages keep their binding as a ViewBinding; these read its RefreshListBinding2 views.
val ViewBinding.refreshLayout get() = (this as RefreshListBinding2).refreshLayout
val ViewBinding.list get() = (this as RefreshListBinding2).list
