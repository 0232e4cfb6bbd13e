/*
 * Shows a dialog with news tags laid out in a wrapping flexbox list. A tap on a News item sends a
 * follow request for its media through FollowViewModel, and a tap on a String tag opens search for
 * that tag. showTags has to run before the view is set up, because initViews builds the adapter
 * from newsItems only once. The two area-tag lists are public state that NewsTagsDismissListener
 * compares when the dialog goes away.
 */
package app.ui.dialog

import androidx.fragment.app.FragmentManager

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.city.TagItem
import app.city.TagListAdapter
import app.news.list.NewsFeedTrackEvent
import app.resources.BaseDialogFragment
import app.ui.binding.CardListBinding4
import app.util.setThrottledClickListener
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import app.home.jobs.FollowViewModel

class NewsTagsDialog : BaseDialogFragment<ViewBinding>() {

    private val viewModel by viewModels<FollowViewModel>()

    /**
     * Compared against currentAreaTags by NewsTagsDismissListener to find follow changes; nothing
     * in this class adds to either list.
     */
    val initialAreaTags = ArrayList<AreaKeyWord>()
    val currentAreaTags = ArrayList<AreaKeyWord>()

    var newsItems = arrayListOf<TagItem>()

    /** Shows the dialog with the given news tags to pick from. */
    fun showTags(items: ArrayList<TagItem>, fragmentManager: FragmentManager) {
        // Assigned before showDefault so that initViews, run when the view is created, sees these
        // items rather than the empty default.
        newsItems = items
        showDefault(fragmentManager)
    }
    override fun createBinding(): ViewBinding {
        return CardListBinding4.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        (binding as CardListBinding4?)?.apply {
            tags.layoutManager = FlexboxLayoutManager(root.context)

            // With no tags the list is removed from layout entirely (GONE), not just made
            // invisible, so it takes no space.
            if (newsItems.isEmpty()) {
                tags.visibility = View.GONE
            } else {
                tags.visibility = View.VISIBLE
            }

            // The callback's type is matched against tracking-event constants; any other type is
            // ignored, as is a tag whose class doesn't fit the action.
            tags.adapter = TagListAdapter(newsItems, { _, tag, type ->
                when (type) {
                    ListAction.FOLLOW -> {
                        if(tag is News){
                            viewModel.markMediaFollow(tag.mediaId,tag.followed, position = 2)
                        }
                    }
                    ListAction.CLICK_TAG -> {
                        if(tag is String){
                            SearchActivity.LAUNCHER.start(
                                activity,
                                3,
                                tag
                            )
                        }
                    }
                    else -> {

                    }
                }
            }, event = "NewsList")
        }
    }

    override fun initListeners() {
        (binding as CardListBinding4?)?.apply {
            actionClose.setThrottledClickListener {
                dismissDialog()
            }
        }
    }
}

/** The news report dialog's tag picker. */
typealias TagSelectFragment = NewsTagsDialog

/** The tag list's clicks the dialog acts on: following a tag's media and opening a tag's search. */
private object ListAction {
    /**
     * These alias tracking events, so a click is told apart by the same value that names it for
     * tracking.
     */
    val FOLLOW = NewsFeedTrackEvent.DETAIL_CLICK_FOLLOW
    val CLICK_TAG = NewsFeedTrackEvent.DETAIL_CLICK_TAG
}

/**
 * The getter returns its receiver, so SearchActivity.LAUNCHER is the Launcher object itself.
 */
private val SearchActivity.Launcher.LAUNCHER get() = this

// The dialog's views: the tag list and its card, which closes the dialog.
private val CardListBinding4.tags get() = list
private val CardListBinding4.actionClose get() = card
