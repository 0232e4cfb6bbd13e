/*
 * Tells DiffUtil how to diff the mixed news feed. areItemsTheSame pairs old and new rows of the
 * same NewsModel kind by a key: a news id, a group id, a schedule id or a description. Some header
 * rows are keyed by their whole data, and single-instance rows match by kind alone. For a matched
 * pair, areContentsTheSame decides whether the row is stale. getChangePayload then marks a stale
 * row with "changeItem" so it rebinds in place rather than being replaced. A pair of different
 * kinds, or a kind without an identity branch, falls to else and never matches.
 */
package app.city

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsModel

class NewsModelDiffCallback : DiffUtil.ItemCallback<NewsModel>() {
    override fun areItemsTheSame(
        oldItem: NewsModel,
        newItem: NewsModel
    ): Boolean {
        // Branches are tried top to bottom, and the first matching pair of kinds decides. AdItem,
        // AdSmallItem and HintNoticeItem have no branch here, so DiffUtil always removes and
        // reinserts them.
        return when {
            oldItem is NewsModel.CommonSmallItem && newItem is NewsModel.CommonSmallItem -> newItem.news.newsId == oldItem.news.newsId
            oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem -> newItem.news.newsId == oldItem.news.newsId
            oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem -> newItem.news.newsId == oldItem.news.newsId
            // Weather, local header, schedule-list and shorts rows are keyed by their full data.
            // Any change to them replaces the row instead of updating it.
            oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem -> oldItem.weatherInfo == newItem.weatherInfo && oldItem.list == newItem.list
            oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem -> oldItem.list == newItem.list
            // The followed media row is one row whatever it lists: a follow changes it in place, at the top.
            oldItem is NewsModel.FollowMediaItem && newItem is NewsModel.FollowMediaItem -> true
            // Expand rows keep their place per group and rebind when only their desc text differs.
            oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem -> newItem.groupId == oldItem.groupId
            oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem -> oldItem.desc == newItem.desc
            oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem -> newItem.news.newsId == oldItem.news.newsId
            oldItem is NewsModel.ForyouElectionScheduleItem && newItem is NewsModel.ForyouElectionScheduleItem -> oldItem.scheduleInfos == newItem.scheduleInfos
            oldItem is NewsModel.ShortsVideoItem && newItem is NewsModel.ShortsVideoItem -> oldItem.list == newItem.list
            oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem -> newItem.scheduleInfo.specialId == oldItem.scheduleInfo.specialId
            // These kinds match by kind alone. ElectionCandidateSummary, H2h and SingleCandidate
            // have no content branch, so after matching they always count as changed and rebind
            // with "changeItem".
            oldItem is NewsModel.ElectionCandidateSummary && newItem is NewsModel.ElectionCandidateSummary -> true
            oldItem is NewsModel.ElectionCandidateH2hModel && newItem is NewsModel.ElectionCandidateH2hModel -> true
            oldItem is NewsModel.ElectionSingleCandidateItem && newItem is NewsModel.ElectionSingleCandidateItem -> true
            oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem -> oldItem.news.newsId == newItem.news.newsId
            oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem -> oldItem.news.newsId == newItem.news.newsId
            oldItem is NewsModel.LocalContentTagItem && newItem is NewsModel.LocalContentTagItem -> true
            oldItem is NewsModel.SectionHeader && newItem is NewsModel.SectionHeader -> true
            oldItem is NewsModel.LocalContentTagInfoItem && newItem is NewsModel.LocalContentTagInfoItem -> true
            else -> false
        }
    }

    override fun getChangePayload(
        oldItem: NewsModel,
        newItem: NewsModel
    ): Any? {
        // This is reached only for a matched pair whose contents differ, so it yields the payload
        // the binder checks for.
        return if (!areContentsTheSame(oldItem, newItem)) {
            "changeItem"
        } else null
    }

    override fun areContentsTheSame(
        oldItem: NewsModel,
        newItem: NewsModel
    ): Boolean {
        return when {
            // News-backed rows defer to the news object's getContentSame, with the new item's news
            // as the receiver.
            oldItem is NewsModel.CommonSmallItem && newItem is NewsModel.CommonSmallItem -> newItem.news.getContentSame(
                oldItem.news
            )
            oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem -> newItem.news.getContentSame(
                oldItem.news
            )

            oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem -> newItem.news.getContentSame(
                oldItem.news
            )

            oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem -> oldItem.weatherInfo == newItem.weatherInfo && oldItem.list == newItem.list
            oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem -> oldItem.list == newItem.list
            // Identity is always true for this kind, so comparing the whole item is what decides a
            // rebind when the followed list changes.
            oldItem is NewsModel.FollowMediaItem && newItem is NewsModel.FollowMediaItem -> oldItem == newItem
            oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem -> oldItem.desc == newItem.desc
            oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem -> oldItem.desc == newItem.desc
            oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem -> oldItem.id == newItem.id
            oldItem is NewsModel.AdSmallItem && newItem is NewsModel.AdSmallItem -> oldItem.id == newItem.id
            oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem -> newItem.news.getContentSame(
                oldItem.news
            )

            oldItem is NewsModel.HintNoticeItem && newItem is NewsModel.HintNoticeItem -> true
            // Schedule contents use the old item's getContentSame, so the receiver is the reverse
            // of the news rows.
            oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem -> oldItem.scheduleInfo.getContentSame(
                newItem.scheduleInfo
            )

            oldItem is NewsModel.ForyouElectionScheduleItem && newItem is NewsModel.ForyouElectionScheduleItem -> oldItem.scheduleInfos == newItem.scheduleInfos
            oldItem is NewsModel.ShortsVideoItem && newItem is NewsModel.ShortsVideoItem -> oldItem.list == newItem.list
            // Post节点，判断Post内容变化
            oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem -> ((oldItem.news.realPostContent != null
                && newItem.news.realPostContent != null
                && !oldItem.news.realPostContent!!.contentChange(newItem.news.realPostContent!!)))

            // Discussion rows follow the same rule with realElectionContent: a null on either side
            // forces a rebind.
            oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem -> (oldItem.news.realElectionContent != null
                && newItem.news.realElectionContent != null
                && !oldItem.news.realElectionContent!!.contentChange(newItem.news.realElectionContent!!))

            oldItem is NewsModel.LocalContentTagItem && newItem is NewsModel.LocalContentTagItem -> oldItem.list == newItem.list
            // Headers match by kind, so renaming a header rebinds it in place.
            oldItem is NewsModel.SectionHeader && newItem is NewsModel.SectionHeader -> oldItem.name == newItem.name
            // Only the tag id counts here, so a change to any other tag field does not rebind the
            // row.
            oldItem is NewsModel.LocalContentTagInfoItem && newItem is NewsModel.LocalContentTagInfoItem -> oldItem.tag.id == newItem.tag.id
            else -> false
        }
    }
}
