/*
 * Holds the reply-list state for one screen: the LiveData that GetReplyListCoroutine posts into,
 * the hidden and liked id sets it fills from the database on page 1, and the job of the running
 * load.
 */
package app.comment.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RepliesListViewModel : ViewModel() {
    var job: Job? = null
    /**
     * These sets only grow; nothing in this class clears them between loads.
     */
    val hiddenReplyIds = mutableSetOf<Long>()
    val likedReplyIds = mutableSetOf<Long>()
    val replyListLiveData = MutableLiveData<ReplyList>()
    val newsDb: NewsDb = NewsDb.getInstance(NewsApplication.appContext())

    /** Loads one page of replies into replyListLiveData; a new load replaces one still running. */
    fun loadComment(page: Int, newsId: Long, commentId: Long, objType: Int, fromDetail: Boolean) {
        job?.cancel()
        // The IO dispatcher is used because the coroutine does database and network work;
        // fromDetail is passed on as its fromRemind flag.
        job = viewModelScope.launch(Dispatchers.IO) {
            GetReplyListCoroutine(page, this@RepliesListViewModel, newsId, commentId, objType, fromDetail)()
        }
    }

}
