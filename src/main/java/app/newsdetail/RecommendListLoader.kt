/*
 * Rebuilds the detail page's paragraph list when recommendations arrive: current paragraphs are
 * copied, unseen recommendations are appended as typed items, ads are placed via addAdIfNeeded,
 * and a shorts video item is inserted if missing, before submitList. An empty recommendation list
 * or a missing adapter changes nothing.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import kotlin.jvm.internal.Lambda

class RecommendListLoader(private val viewModel: NewsDetailBaseFragment<*>) : Lambda<Unit>(1), Function1<List<News>, Unit>{
    override fun invoke(recommendList: List<News>) {
        if (recommendList.isNotEmpty()) {
            viewModel.paragraphAdapter?.apply {
                var finalParagraphs = mutableListOf<ParagraphModel>()
                // onParagraphsLoaded receives this list while it is still empty; the same list
                // object is filled below and then submitted.
                viewModel.onParagraphsLoaded(finalParagraphs)

                // 添加原文
                val originParagraphs = mutableListOf<ParagraphModel>()

                // Ids of recommendations already shown; new recommendations with these ids are
                // dropped by the filter below.
                val recommendFamilyId = mutableListOf<Long>()
                var adCount = 0
                viewModel.paragraphs.forEach {
                    originParagraphs.add(it)
                    when (it) {
                        is ParagraphModel.RecommendCommonNews -> recommendFamilyId.add(it.news.newsId)
                        is ParagraphModel.RecommendHotCommentNews -> recommendFamilyId.add(it.news.newsId)
                        else -> {}
                    }
                    if (it.isStandardNewModel) {
                        // addAdIfNeeded returns the updated count, which is carried through both
                        // loops, so ad placement follows the order of standard items across old
                        // and new paragraphs.
                        adCount = viewModel.addAdIfNeeded(it, originParagraphs, adCount)
                    }
                }
                val filterRecommendList = recommendList.filter {
                    it.newsId
                    it.pushGroup
                    !recommendFamilyId.contains(it.newsId)
                }
                filterRecommendList.forEachIndexed { index, news ->
                    news.newsId
                    news.pushGroup
                    // Only the first recommendation is cached, and only if nothing was cached
                    // before.
                    if (viewModel.cachedNews == null) {
                        viewModel.cachedNews = news
                    }
                    var paragraphModel: ParagraphModel
                    // Posts become NorPostItem, pushGroup 4 becomes a hot-comment item, everything
                    // else a common recommendation.
                    if (news.objType == ObjTypeEnum.Post.type) {
                        news.realPostContent
                        paragraphModel = ParagraphModel.NorPostItem(news)
                    } else if (news.pushGroup == 4){
                        paragraphModel = ParagraphModel.RecommendHotCommentNews(news)
                    } else {
                        paragraphModel = ParagraphModel.RecommendCommonNews(news)
                    }

                    originParagraphs.add(paragraphModel)
                    if (paragraphModel.isStandardNewModel) {
                        adCount = viewModel.addAdIfNeeded(paragraphModel, originParagraphs, adCount)
                    }
                }

                finalParagraphs.addAll(originParagraphs)

                val isShortsVideoItemExists =  finalParagraphs.any { it is ParagraphModel.ShortsVideoItem }

                if (!isShortsVideoItemExists && viewModel.detailViewModel.shortsVideo != null) {
                    var feedCount = 0
                    var idx = -1
                    // Only NorPostItem and RecommendCommonNews count as feed items; idx follows
                    // each position once one is seen, moving past a directly following ad, and
                    // stops at the third. Example: [P, F, Ad, F, F, Ad, X] gives idx 5, so the
                    // shorts item lands at 6.
                    run loop@{
                        finalParagraphs.forEachIndexed { index, it ->
                            if (it is ParagraphModel.NorPostItem || it is ParagraphModel.RecommendCommonNews) {
                                feedCount++
                            }
                            if (feedCount == 1) idx = if (finalParagraphs.getOrNull(index + 1) is ParagraphModel.AdItem) index+1 else index
                            if (feedCount == 2) idx = if (finalParagraphs.getOrNull(index + 1) is ParagraphModel.AdItem) index+1 else index
                            if (feedCount == 3) {
                                idx = if (finalParagraphs.getOrNull(index + 1) is ParagraphModel.AdItem) index+1 else index
                                return@loop
                            }
                        }
                    }

                    // idx stays -1 only when there is no feed item, so the shorts item is then
                    // appended at the end.
                    if (idx != -1) {
                        finalParagraphs.add(idx+1, viewModel.detailViewModel.shortsVideo!!)
                    } else if (feedCount == 0) {
                        finalParagraphs.add(finalParagraphs.size, viewModel.detailViewModel.shortsVideo!!)
                    }
                }
                submitList(finalParagraphs)
            }
        }
    }
}
