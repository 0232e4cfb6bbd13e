/*
 * Removes news from the blocked media in event.mediaId from the paragraph adapter's current list
 * and resubmits it; every other paragraph kind passes through in its original order.
 */
package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import androidx.viewbinding.ViewBinding

class BlockMediaCoroutine(
  private val fragment: NewsDetailBaseFragment<*>,
  private val event: BlockMediaEvent
) {
  fun invokeSuspend(result: Any?) {
    val list = ArrayList<ParagraphModel>()
    fragment.paragraphAdapter?.currentList?.map {
      when (it) {
        is ParagraphModel.RelatedNewsItem -> {
          val filtered = it.list.filterNot { news -> event.mediaId == news.mediaId }.toMutableList()
          if (filtered.isNotEmpty()) {
            // A group of three with one match becomes a new group of two that keeps isAiNews; a
            // group whose items all match is dropped.
            list.add(ParagraphModel.RelatedNewsItem(filtered, it.isAiNews))
          }
        }
        is ParagraphModel.RecommendCommonNews -> {
          if (event.mediaId != it.news.mediaId) {
            list.add(it)
          }
        }
        else -> {
          list.add(it)
        }
      }
    }
    // With a null adapter nothing is submitted; a null current list submits an empty list.
    fragment.paragraphAdapter?.submitList(list)
  }
}
