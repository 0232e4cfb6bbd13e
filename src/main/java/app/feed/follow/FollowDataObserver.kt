/*
 * Applies a paired load result to the follow feed. The first value is the news payload and the
 * second the followed-media header, and nothing changes unless both are non-null. The screen state
 * is chosen from three facts: a network failure, whether the adapter already holds rows, and
 * whether the payload is empty. Each branch switches visibility among the list, the empty view and
 * the retry view, or else shows, appends or flags the last row. The refresh spinner is stopped at
 * the end.
 */
package app.feed.follow

import android.view.View
import android.view.ViewGroup

import app.bus.postEvent
import app.comment2.EmptyStateView2

import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

internal class FollowDataObserver(val fragment: FollowNewsFragment) :
  Function1<Pair<Any?, Any?>, Unit> {
  override fun invoke(t: Pair<Any?, Any?>) {
    // Both halves must be non-null; otherwise only the end-of-refresh steps at the bottom run.
    t.first?.let { oldData ->
      t.second?.let { followItem ->
        val data = oldData as NewsLiveData
        fragment.followMediaItem = followItem as NewsModel.FollowMediaItem
        // The load key becomes the fragment's page, which later loads read.
        fragment.page = data.loadKey
        if (data.noNetWork) {
          if (fragment.adapter.currentList.isEmpty()) {
            if (data.news.isEmpty()) {
              // The retry view is created and attached to the root only once, then reused on later
              // failures.
              if (fragment.loadingView == null) {
                fragment.loadingView = EmptyStateView2(fragment.requireContext()).apply {
                  attachTo(fragment.binding?.root as? ViewGroup)
                }
              }
              fragment.loadingView?.setOnRetryListener {
                fragment.refreshFeed()
              }
              fragment.binding?.recyclerView?.visibility = View.GONE
              fragment.emptyBinding?.root?.visibility = View.GONE
              fragment.loadingView?.visibility = View.VISIBLE
            } else {
              fragment.showList(data.news)
            }
          } else {
            //  发生加载更多后无网络
            fragment.loadingView?.visibility = View.GONE
            fragment.binding?.recyclerView?.visibility = View.VISIBLE
            fragment.emptyBinding?.root?.visibility = View.GONE
            if (data.news.isEmpty()) {
              val size = fragment.adapter.currentList.size
              // A list of one row or fewer is left untouched; for example, size 5 sends the
              // payload to index 4.
              if (size > 1) {
                fragment.adapter.notifyItemChanged(
                  size - 1,
                  "follow_expand_no_network"
                )
              }
            }
          }
        } else {
          if (fragment.adapter.currentList.isEmpty()) {
            if (data.news.isEmpty()) {
              fragment.loadingView?.visibility = View.GONE
              fragment.binding?.apply {
                // The stub is inflated on the first empty result; later empty results only show it
                // again and rebind the header.
                if (fragment.emptyBinding == null) {
                  emptyStub.inflate()
                } else {
                  emptyStub.visibility = View.VISIBLE
                  fragment.followMediaItem?.let {
                    fragment.helper?.bind(it)
                  }
                  fragment.binding?.refreshLayout?.isRefreshing = true
                }
              }
              fragment.binding?.recyclerView?.visibility = View.GONE
            } else {
              fragment.showList(data.news)
            }
          } else {
            //  发生加载更多时刷新, data为空数据
            if (data.news.isEmpty()) {
              val size = fragment.adapter.currentList.size
              // The same size rule as the no-network case applies here, with an empty-data payload
              // instead.
              if (size > 1) {
                fragment.adapter.notifyItemChanged(
                  size - 1,
                  "follow_expand_empty"
                )
              }
            } else {
              fragment.loadingView?.visibility = View.GONE
              fragment.binding?.recyclerView?.visibility = View.VISIBLE
              fragment.emptyBinding?.root?.visibility = View.GONE
              fragment.appendNews(data.news)
            }
          }
        }
        fragment.viewModel.followNewsData.value = null
      }
    }
    // These steps run on every call, including when either half was null.
    postEvent(RefreshEndEvent())
    fragment.binding?.refreshLayout?.isRefreshing = false
    fragment.visible = false
  }
}
