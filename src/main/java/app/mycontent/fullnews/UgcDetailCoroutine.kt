/*
 * Handles a post detail response by storing its news in the fragment's repository as a Post item
 * and reading it back, then reports the result through a new coroutine.
 */
package app.mycontent.fullnews

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import kotlinx.coroutines.launch

class UgcDetailCoroutine(
    private val fragment: UserReactionAndPostFragment,
    private val onResult: (Int?, News?) -> Unit
) : suspend (UgcDetailInfoRsp?) -> Unit {
    override suspend fun invoke(rsp: UgcDetailInfoRsp?) {
        var news: News? = null
        // Stores the fetched news, then reads it back from the repository
        rsp?.news?.let {
            // The id is reset before saving so that the read back by it.newsId finds the stored
            // row.
            it.resetNewsId()
            it.objType = ObjTypeEnum.Post.type
            fragment.newsRepository.saveNews(it, false, false)
            news = fragment.newsRepository.getNewsById(it.newsId)
        }

        // A null response or news still launches the callback, which then receives null.
        fragment.lifecycleScope.launch(block = UgcCallbackCoroutine(fragment, onResult, news))
    }
}
