/*
 * Drives DiffUtil for the mixed list of ParagraphModel subtypes, deciding for each subtype which
 * fields identify an item and which decide whether it changed. Each check is an if-else chain over
 * pairs of the same subtype. A pair of different subtypes, or a subtype with no branch, falls
 * through to false. DiffUtil first calls areItemsTheSame, then areContentsTheSame on matched
 * pairs, and getChangePayload on pairs whose contents differ. Because getChangePayload calls
 * areContentsTheSame, the two always agree.
 */
package app.dorriza

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.ParagraphModel

class ParagraphDiffCallback : DiffUtil.ItemCallback<ParagraphModel>() {
    override fun areContentsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        val old = oldItem
        val new = newItem
        // Each branch compares only the listed fields. FirstParagraph needs both paragraph and
        // status equal, recommendation items defer to getContentSame, ad items compare only id,
        // and HtmlParagraph compares the news full content.
        return if (old is ParagraphModel.ElectionCandidateH2hModel && new is ParagraphModel.ElectionCandidateH2hModel) {
            (new.candidates == old.candidates)
        } else if (old is ParagraphModel.ShortsVideoItem && new is ParagraphModel.ShortsVideoItem) {
            (new.list == old.list)
        } else if (old is ParagraphModel.FirstParagraph && new is ParagraphModel.FirstParagraph) {
            (new.paragraph == old.paragraph && new.status == old.status)
        } else if (old is ParagraphModel.NewsParagraph && new is ParagraphModel.NewsParagraph) {
            (new.paragraph == old.paragraph)
        } else if (old is ParagraphModel.NewsComplianceDisplayLastParagraph && new is ParagraphModel.NewsComplianceDisplayLastParagraph) {
            (new.paragraph == old.paragraph)
        } else if (old is ParagraphModel.NewsLastParagraph && new is ParagraphModel.NewsLastParagraph) {
            (new.paragraph == old.paragraph)
        } else if (old is ParagraphModel.RecommendNews && new is ParagraphModel.RecommendNews) {
            (new.news.getContentSame(old.news))
        } else if (old is ParagraphModel.RecommendCommonNews && new is ParagraphModel.RecommendCommonNews) {
            (new.news.getContentSame(old.news))
        } else if (old is ParagraphModel.AdItemParagraph && new is ParagraphModel.AdItemParagraph) {
            (old.id == new.id)
        } else if (old is ParagraphModel.AdItemRecommendNews && new is ParagraphModel.AdItemRecommendNews) {
            (old.id == new.id)
        } else if (old is ParagraphModel.NewsImageParagraph && new is ParagraphModel.NewsImageParagraph) {
            (old.imageUrl == new.imageUrl)
        } else if (old is ParagraphModel.AdItem && new is ParagraphModel.AdItem) {
            (old.id == new.id)
        } else if (old is ParagraphModel.RecommendNewsNotice && new is ParagraphModel.RecommendNewsNotice) {
            (old.content == new.content)
        } else if (old is ParagraphModel.HtmlParagraph && new is ParagraphModel.HtmlParagraph) {
            (old.news.fullContent == new.news.fullContent)
        } else if (old is ParagraphModel.PostDiscussItem && new is ParagraphModel.PostDiscussItem) {
            (old.news.userContentFromJson?.imgList == new.news.userContentFromJson?.imgList)
        } else {
            // Reached for mismatched subtypes and for subtypes that areItemsTheSame matches but
            // that have no branch here, such as HotNewsItem, RelatedNewsItem, HtmlFirstParagraph
            // and AddNewsDeskWidgetTipModel. For example, two equal HotNewsItem entries are the
            // same item yet never equal in content, so they are rebound with a payload on every
            // diff. In the PostDiscussItem branch above, the safe calls make two posts without
            // parsed user content compare equal, since null equals null.
            false
        }
    }

    override fun getChangePayload(oldItem: ParagraphModel, newItem: ParagraphModel): Any? {
        // Every content difference yields the same string payload, so the adapter receiving
        // "changeItem" learns only that something changed, not what.
        return if (!areContentsTheSame(oldItem, newItem)) {
            "changeItem"
        } else {
            null
        }
    }

    /**
     * Identity rules differ by subtype: NewsParagraph is matched by its index alone,
     * recommendation items by news id, the candidates and shorts items by their lists, and the
     * rest by equals. For subtypes matched by equals, any difference that equals detects makes
     * them separate items, so DiffUtil reports a removal and an insertion instead of a change.
     */
    override fun areItemsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return if (oldItem is ParagraphModel.AddNewsDeskWidgetTipModel && newItem is ParagraphModel.AddNewsDeskWidgetTipModel) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.ElectionCandidateH2hModel && newItem is ParagraphModel.ElectionCandidateH2hModel) {
            (oldItem.candidates == newItem.candidates)
        } else if (oldItem is ParagraphModel.ShortsVideoItem && newItem is ParagraphModel.ShortsVideoItem) {
            (oldItem.list == newItem.list)
        } else if (oldItem is ParagraphModel.NewsParagraph && newItem is ParagraphModel.NewsParagraph) {
            (oldItem.index == newItem.index)
        } else if (oldItem is ParagraphModel.RecommendNews && newItem is ParagraphModel.RecommendNews) {
            (oldItem.news.newsId == newItem.news.newsId)
        } else if (oldItem is ParagraphModel.RecommendCommonNews && newItem is ParagraphModel.RecommendCommonNews) {
            (oldItem.news.newsId == newItem.news.newsId)
        } else if (oldItem is ParagraphModel.FirstParagraph && newItem is ParagraphModel.FirstParagraph) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.NewsLastParagraph && newItem is ParagraphModel.NewsLastParagraph) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.NewsComplianceDisplayLastParagraph && newItem is ParagraphModel.NewsComplianceDisplayLastParagraph) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.AdItemParagraph && newItem is ParagraphModel.AdItemParagraph) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.AdItemRecommendNews && newItem is ParagraphModel.AdItemRecommendNews) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.NewsImageParagraph && newItem is ParagraphModel.NewsImageParagraph) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.AdItem && newItem is ParagraphModel.AdItem) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.HotNewsItem && newItem is ParagraphModel.HotNewsItem) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.RecommendNewsNotice && newItem is ParagraphModel.RecommendNewsNotice) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.RelatedNewsItem && newItem is ParagraphModel.RelatedNewsItem) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.HtmlParagraph && newItem is ParagraphModel.HtmlParagraph) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.HtmlFirstParagraph && newItem is ParagraphModel.HtmlFirstParagraph) {
            (oldItem == newItem)
        } else if (oldItem is ParagraphModel.PostDiscussItem && newItem is ParagraphModel.PostDiscussItem) {
            (oldItem == newItem)
        } else {
            // A pair of different subtypes is never the same item, so a row whose subtype changes
            // is seen as a removal plus an insertion.
            false
        }
    }
}
