/*
 * Binds an election post into a card row: its text, publish time, an optional faction badge, an
 * area line, the comment bar and the click handling. Taps on the comment bar, on the faction badge
 * and, inside MyContentActivity, on the row are passed to the adapter's onClickLister, tagged with
 * a NewsFeedTrackEvent. Elsewhere a row tap opens the post detail directly through
 * NewsDetailLauncher. The private extensions at the end map the post's getters and the launcher
 * and helper calls onto the names that bind uses. The caller must set source before calling bind.
 */
package app.election.candidate

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import app.ui.binding.AdCardBinding
import app.newsdetail.NewsDetailLauncher
import app.news.list.NewsFeedTrackEvent
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.setThrottledClickListener
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.widget.NewListItemTopView

class ElectionNewsHolder(
    val binding: AdCardBinding,
    val onClickLister: (view: View, any: Any, newsFeedTrackEvent: NewsFeedTrackEvent) -> Unit,
    val isMyContent: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Only the value "discuss" changes bind, which then gives the row menu MenuClickHandler. Any
     * other value leaves the menu's existing callback in place.
     */
    var source: String = ""
    fun bind(news: News) {
        // A news item without election content returns here before any view is touched, so the row
        // keeps whatever an earlier bind set.
        val electionNews = news.realElectionContent ?: return
        binding.actionMenu.bind(news, !isMyContent)

        if (source == "discuss") {
            binding.actionMenu.setOnItemClick(MenuClickHandler)
        }
        binding.content.enableFeatureLabel = true
        binding.content.setOriginalText(SpannableString(electionNews.content))
        binding.publishTime.text = electionNews.getPublish(binding.root.context)

        // support is a string resource id. When it is present, the badge shows that text with
        // background and text colours taken from the same post. When it is null, the whole badge
        // is hidden.
        val support = electionNews.support
        if (support != null) {
            binding.faction.visibility = View.VISIBLE
            binding.factionName.text = binding.root.context.getString(support)
            binding.faction.setBackgroundColor(
                binding.root.context.getColor(electionNews.supportColor)
            )
            binding.factionName.setTextColor(
                binding.root.context.getColor(electionNews.supportTextColor)
            )
        } else {
            binding.faction.visibility = View.GONE
        }

        // TextUtils.isEmpty treats null and "" alike. The area text, the location icon and the
        // separator dot are always shown or hidden together.
        if (TextUtils.isEmpty(electionNews.displayArea)) {
            binding.cityName.visibility = View.GONE
            binding.icLocation.visibility = View.GONE
            binding.dot.visibility = View.GONE
        } else {
            binding.cityName.visibility = View.VISIBLE
            binding.icLocation.visibility = View.VISIBLE
            binding.dot.visibility = View.VISIBLE
            binding.cityName.text = electionNews.displayArea
        }

        binding.commentBar.bindComment(news, isMyContent) {
            onClickLister(it, news, NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT)
        }
        // Inside MyContentActivity the tap goes to the adapter's callback as CLICK_NEW. Elsewhere
        // the holder opens the detail itself, forced to type "Post". If the context is not a
        // FragmentActivity, the tap does nothing.
        binding.root.setThrottledClickListener {
            if (binding.root.context is MyContentActivity) {
                onClickLister(it, news, NewsFeedTrackEvent.CLICK_NEW)
            } else {
                val activity = binding.root.context
                if (activity is FragmentActivity) {
                    NewsDetailLauncher.startDetail(
                        activity = activity,
                        requestId = news.id,
                        newsId = news.newsId,
                        from = 100020,
                        extra = null,
                        type = "Post",
                        eventSource = "election_schedule",
                        subType = news.objType,
                    )
                }
            }
        }
        // The badge click passes the faction enum rather than the news item. On the faction
        // discussion screen itself, no badge listener is attached.
        if (binding.root.context !is ElectionDiscussFactionActivity)  {
            binding.faction.setThrottledClickListener {
                onClickLister(it, electionNews.supportEnum, NewsFeedTrackEvent.CLICK_ELECTION_DISCUSS_FACTION)
            }
        }

        binding.root.setOnTouchListener(BackgroundResetTouchListener(this))
    }

    // Menu item types: 1 = block, 2 = report
    object MenuClickHandler : Function3<Int, FragmentActivity, News, Unit> {
        /**
         * Types other than 1 and 2 are ignored. Both branches log the click first, then pass the
         * activity's fragment manager and lifecycle scope to BlockUserHelper, tagged
         * "ElectionList".
         */
        override fun invoke(type: Int, activity: FragmentActivity, news: News) {
            if (type == 1) {
                Analytics.logEvent("NewsList_Menu_Block_Click", "From", "ElectionList")
                BlockUserHelper.blockNews(activity.supportFragmentManager, activity.lifecycleScope, news, "ElectionList")
            } else if (type == 2) {
                Analytics.logEvent("NewsList_Menu_Report_Click", "From", "ElectionList")
                BlockUserHelper.showBlockNewsDialog(activity.supportFragmentManager, activity.lifecycleScope, news, "ElectionList")
            }
        }
    }
}

// the post's faction, colours and area under the names the row reads (ElectionPostContent has them as getters)
private val ElectionPostContent.support get() = getSupport()
private val ElectionPostContent.supportColor get() = getSupportColor()
private val ElectionPostContent.supportTextColor get() = getSupportTextColor()
private val ElectionPostContent.supportEnum get() = getSupportEnum()
private val ElectionPostContent.displayArea get() = getDisplayArea()

// the menu's item callback (block / report)
private fun NewListItemTopView.setOnItemClick(onClick: (Int, FragmentActivity, News) -> Unit) {
    // This is a plain assignment, so each call replaces the menu's previous callback rather than
    // adding another.
    onItemClick = onClick
}

// a post opened from the election lists: request id = the stored row, extra = search key, type = the forced detail type,
// eventSource = where it was opened from, subType = the news' object type
private fun NewsDetailLauncher.startDetail(
    activity: FragmentActivity, requestId: Long, newsId: Long, from: Int?, extra: String?,
    type: String?, eventSource: String, subType: Int,
) = startDetail(activity, requestId, newsId, from, extra, eventSource, forceToType = type, objType = subType)

// blocking the post's author from the row menu
private fun BlockUserHelper.blockNews(fragmentManager: FragmentManager, scope: LifecycleCoroutineScope, news: News, from: String) =
    blockNewsChange(fragmentManager, scope, news, from)


// the post's comment/like/share bar; the user's own posts (my content) show it without the buttons
private fun com.telrenia.android.localnews.widget.NewsHotCommentView.bindComment(news: News, isMyContent: Boolean, onClick: (View) -> Unit) =
    bindNews(news, !isMyContent, onClick)
