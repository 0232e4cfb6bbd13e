/*
 * Shows tag rows of several kinds (area, keyword, followed media, subject and header), mapping
 * each TagItem subtype to a view type and then to one of three holders. Area, keyword and
 * followed-media rows share TagViewHolder and differ only in bind, where each sets the follow
 * look, the name and a throttled click action. Header rows ask NewsTagRepository for their follow
 * state, and subject rows show the subject name. The event string is passed to every holder at
 * creation.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.city.TagItem.AreaTag
import app.city.TagItem.FollowedMediaTag
import app.city.TagItem.HeaderTag
import app.city.TagItem.KeywordTag
import app.city.TagItem.SubjectTag
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.TagItemBinding
import app.util.setThrottledClickListener
import hotkey.NewsTagRepository
import kotlin.jvm.internal.Ref
import app.newslist.AreaClickAction
import app.newslist.FollowActionClickAction
import app.newslist.FollowNewsClickAction
import app.newslist.HeaderTagViewHolder
import app.newslist.SubjectClickAction
import app.newslist.SubjectViewHolder
import app.newslist.TagNameClickAction
import app.newslist.TagToggleClickAction
import app.newslist.TagViewHolder

class TagListAdapter(
    tags: List<TagItem>,
    private val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit,
    val event: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled once from the constructor's list and never reassigned here, so later changes to the
     * caller's list are not seen.
     */
    private val tagsData = ArrayList<TagItem>()

    init {
        tagsData.clear()
        tagsData.addAll(tags)
    }

    override fun getItemViewType(position: Int): Int {
        // Any TagItem outside the five listed kinds maps to 0, so it gets a HeaderTagViewHolder
        // but stays unbound, because bind fills that holder only for a HeaderTag.
        return when (tagsData[position]) {
            is AreaTag -> 1
            is KeywordTag -> 2
            is FollowedMediaTag -> 3
            is SubjectTag -> 4
            is HeaderTag -> 0
            else -> 0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is TagViewHolder) {
            val data = tagsData[position]
            // AreaTag is handled outside the when: its keyWord supplies follow flag, shown name
            // and click action, and a null keyWord leaves the row as recycled.
            val itemData = (data as? AreaTag)?.keyWord
            itemData?.let {
                holder.updateFollowState(it.follow)
                holder.binding.tagName.text = it.getShowName()
                holder.binding.root.setThrottledClickListener(AreaClickAction(holder, it))
            }

            when (data) {
                is KeywordTag -> {
                    val name = data.tag
                    val id = data.categoryId
                    // Only follow == 1 counts as followed; 0 or any other value shows as not
                    // followed.
                    val follow = data.follow == 1

                    // The BooleanRef built below is new on each bind and starts from the data's
                    // flag, so a toggle is not carried across a rebind.
                    holder.updateFollowState(follow)
                    holder.binding.tagName.text = name
                    // Shared follow state that the click action toggles
                    holder.binding.root
                        .setThrottledClickListener(
                            TagToggleClickAction(holder, follow, Ref.BooleanRef().also { it.element = follow }, name, id)
                        )
                }
                is FollowedMediaTag -> {
                    val name = data.tag
                    val news = data.news
                    // The follow flag comes from the news object, not the tag, with the same rule
                    // that 1 means followed.
                    val follow = news.followed == 1
                    holder.updateFollowState(follow)
                    holder.binding.tagName.text = name
                    holder.binding.root.setThrottledClickListener(
                        FollowNewsClickAction(holder, news, name, follow)
                    )
                }
                else -> {}
            }
        } else if (holder is HeaderTagViewHolder) {
            val data = tagsData[position]
            when (data) {
                is HeaderTag -> {
                    val name = data.tag
                    holder.binding.run {
                        tagName.text = name
                        // The name and the follow button get separate click actions, and the row
                        // root gets none here.
                        tagName.setThrottledClickListener(TagNameClickAction(holder, name))
                        // Header follow state is looked up by name at each bind rather than stored
                        // in the tag.
                        holder.updateFollowState(NewsTagRepository.hasFollowTag(name))
                        actionFollow.setThrottledClickListener(FollowActionClickAction(holder, name))
                    }
                }
                else -> {}
            }
        } else if (holder is SubjectViewHolder) {
            val tag = tagsData[position]
            if (tag is SubjectTag) {
                // Subject rows skip any follow look and show only the subject name.
                holder.binding.tagName.text = tag.subject.subjectName
                holder.binding.root.setThrottledClickListener(SubjectClickAction(holder, tag))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Types 1, 2 and 3 fall to the else branch and share TagViewHolder; bind tells them apart
        // by the item's class.
        return when (viewType) {
            0 -> HeaderTagViewHolder(
                TagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onClickListener, event
            )
            4 -> SubjectViewHolder(
                TagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onClickListener, event
            )
            else -> TagViewHolder(
                TagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onClickListener, event
            )
        }
    }

    override fun getItemCount() = tagsData.size
}

// the tag row's follow look (its setFollowed), under the name the header row uses
private fun TagViewHolder.updateFollowState(follow: Boolean) = setFollowed(follow)
