package app.comment.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.flow.Flow

class CommentListViewModel : ViewModel() {
    val repository: NewsRepository = NewsRepository.instance
    var currentPage: Int = 1
    var hasMore = true
    var loading = false
    var loadedCount = 0
    val comments = arrayListOf<CommentRecord>()
    val remainingCount = MutableLiveData<Int>()
    /** The list page's name for it: the comment count it titles the page with. */
    val commentCountLiveData get() = remainingCount
    val resultLiveData = MutableLiveData<Triple<Boolean, MutableList<CommentModel>, Int>>()

    /** Loads one page of comments into resultLiveData. */
    suspend fun collectComments(
        isRefresh: Boolean,
        newsId: Long,
        request: Flow<BaseResponse<PageResponse<Comment>>>,
        params: HashMap<String, String>,
    ) = LoadCommentListLambda(isRefresh, this, newsId, request, params)()

    /** Stores the news item's comment count where its feeds read it. */
    suspend fun saveCommentCount(objType: Int, newsId: Long, commentCount: Int) =
        UpdateCommentCountLambda(objType, this, newsId, commentCount)()
}
