/*
 * Election discussion feed built on the shared news list fragment. setupList adds a floating post
 * button to the list's ConstraintLayout and moves the actionTop view above it before the base
 * setup runs. Loading goes through ElectionPostViewModel, whose postsLiveData decides between
 * error, empty state and content. Two bus events edit the adapter's list in place: a newly posted
 * item is put first, and items by a blocked user are removed.
 */
package election

import app.ui.binding.NewsListBinding
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.post.PostActivity
import app.ui.dialog.TurnOnMessagePushDialog
import app.bus.observeEvent
import kotlinx.coroutines.Dispatchers
import app.network.api2.NetworkChecker
import app.news.list.BaseNewsListFragment
import app.ui.action.ScrollToTopRunnable as PostScrollTask
import app.util.Analytics
import app.util.dpToPx
import app.util.setThrottledClickListener

class ElectionDiscussFragment : BaseNewsListFragment("discuss") {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created in setupList. It is hidden while the error or empty state is up and shown again once
     * posts arrive.
     */
    private var addButton: FloatingActionButton? = null

    // the list's adapter (the base fragment's NewsFeedAdapter)
    private val newsAdapter get() = adapter

    override fun setupList() {
        (binding as NewsListBinding?)?.run {
            val constraintLayout = root
            val constraintSet = ConstraintSet()
            // The button is built in code, added to the root and then placed 30dp from the bottom
            // and 12dp from the end. A click tracks the event and opens PostActivity with argument
            // 1.
            addButton = FloatingActionButton(requireContext()).also { it ->
                val floatingActionButton = it
                it.setCustomSize(dpToPx(54).toInt())
                it.setImageResource(R.drawable.icon_line_add)
                it.imageTintList = ColorStateList.valueOf(Color.WHITE)
                it.elevation = dpToPx(8)
                val intValue = ContextCompat.getColor(it.context, R.color.c5)
                it.backgroundTintList = ColorStateList.valueOf(intValue)
                it.id = View.generateViewId()
                constraintLayout.addView(floatingActionButton, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                // Cloning copies the constraints of the root's current children, so applyTo keeps
                // the rest of the layout and only the connected views change.
                constraintSet.clone(constraintLayout)
                constraintSet.connect(
                    floatingActionButton.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    dpToPx(30).toInt()
                )
                constraintSet.connect(
                    floatingActionButton.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    dpToPx(12).toInt()
                )
                floatingActionButton.setThrottledClickListener {
                    Analytics.track("Election_Discuss_Post_Click")
                    PostActivity.start(requireContext(), 1)
                }
            }
            // actionTop sits 96dp above the bottom. This clears the 54dp button placed at 30dp (30
            // + 54 = 84dp) with 12dp to spare, and it shares the button's 12dp end margin.
            constraintSet.connect(
                actionTop.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                dpToPx(96).toInt()
            )
            constraintSet.connect(
                actionTop.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dpToPx(12).toInt()
            )
            constraintSet.applyTo(constraintLayout)
        }

        // Runs last, so the base list setup works on the layout with the button already in place.
        super.setupList()
    }

    private val viewModel: ElectionPostViewModel by viewModels()

    override fun loadData() {
        viewModel.loadElectionPost(null, null)
    }

    override fun onRetry() {
        viewModel.loadElectionPost(null, null)
    }

    /**
     * Cancels any load in flight and resets hasMore and the token, so the next load does not carry
     * on from the old paging state.
     */
    override fun refreshData() {
        viewModel.loadJob?.cancel()
        viewModel.hasMore = true
        viewModel.token = ""
        viewModel.loadElectionPost(null, null)
    }

    /**
     * Shows the discussion empty state and hides the list and the post button. The empty view is
     * created once, added to the root at index 0 and then brought to the front; later calls just
     * make it visible again.
     */
    override fun showLoading() {
        addButton?.visibility = View.GONE
        errorView?.visibility = View.GONE
        if (emptyView != null) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView = ElectionDiscussEmptyView(requireActivity()).also {
                it.setActionView {
                    Analytics.track("Election_Discuss_Post_Click")
                    PostActivity.start(requireContext(), 1)
                }
            }
            emptyView?.let {
                (binding as NewsListBinding?)?.root?.addView(it, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                it.bringToFront()
            }
        }
        (binding as NewsListBinding?)?.newsList?.run {
            visibility = View.GONE
        }
    }


    /**
     * Built lazily in showLoading and reused. showContent hides it again.
     */
    private var emptyView: ElectionDiscussEmptyView? = null

    override fun showContent() {
        super.showContent()
        emptyView?.visibility = View.GONE
    }

    /**
     * The view model's current paging token serves as the source tag.
     */
    override fun getSourceTag(): String {
        return viewModel.token
    }

    override fun initEvents() {
        viewModel.postsLiveData.observe(this) {
            // Read before the spinner is stopped, because afterwards it would always be false. The
            // value is handed to the task run after submitList.
            val hasRefresh = (binding as NewsListBinding?)?.swipeRefresh?.isRefreshing ?: false
            (binding as NewsListBinding?)?.swipeRefresh?.isRefreshing = false

            // A null or empty result shows the error view when offline and the empty state when
            // online.
            if (it.isNullOrEmpty()) {
                if (!NetworkChecker.isNetworkAvailable(requireContext())) {
                    addButton?.visibility = View.GONE
                    showError()
                } else {
                    showLoading()
                }
            } else {
                addButton?.visibility = View.VISIBLE
                showContent()
                (newsAdapter ?: return@observe).run {
                    showAds = true
                    submitList(it, ScrollToTopTask(hasRefresh, this@ElectionDiscussFragment))
                }
            }
        }

        // A newly posted item is inserted at position 0 of a copy of the adapter's list, so it
        // appears without a reload. The push-permission dialog is then shown with the tag
        // "Election".
        observeEvent<PostElectionContentEvent>(Dispatchers.Main.immediate, Lifecycle.State.CREATED) { event ->
            (newsAdapter ?: return@observeEvent)
                .run {
                    // Any exception from these steps is printed instead of escaping the event
                    // handler.
                    try {
                        val data = currentList.toMutableList().also {
                            it.add(0, NewsModel.ElectionDiscussItem(event.news))
                        }
                        showContent()
                        submitList(data, PostScrollTask(this@ElectionDiscussFragment, 3))
                        TurnOnMessagePushDialog.show(parentFragmentManager, "Election", null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }

        observeEvent<BlockUserEvent>(Dispatchers.Main.immediate, Lifecycle.State.CREATED) { blockUserEvent ->
            newsAdapter?.run {
                // Only ElectionDiscussItem entries are tested, and every other item stays. An item
                // whose realElectionContent is null has a null userId, so it is kept unless the
                // event's userId is also null.
                val data = currentList.toMutableList().filter {
                    if (it is NewsModel.ElectionDiscussItem) {
                        return@filter it.news.realElectionContent?.userId != blockUserEvent.userId
                    }
                    return@filter true
                }
                this.submitList(data)
            }
        }
    }

    /**
     * Fires each time the tab becomes visible. No data is reloaded here.
     */
    override fun onVisible() {
        Analytics.track("Election_Discuss_Show")
    }
}
