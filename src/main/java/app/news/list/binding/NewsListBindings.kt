package app.news.list.binding

import androidx.viewbinding.ViewBinding
import app.ui.binding.NewsListBinding

// The news-list fragments keep their binding as a ViewBinding; these read its NewsListBinding views.
val ViewBinding.swipeRefresh get() = (this as? NewsListBinding)?.swipeRefresh
val ViewBinding.newsList get() = (this as? NewsListBinding)?.newsList
