package app.comment.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import kotlinx.coroutines.Job

/**
 * hiddenReplyIds and likedReplyIds only grow, and accumulate across pages.
 */
class RepliesListViewModel : ViewModel() {
    var job: Job? = null
    val hiddenReplyIds = mutableSetOf<Long>()
    val likedReplyIds = mutableSetOf<Long>()
    val replyListLiveData = MutableLiveData<ReplyList>()
    val newsDb: NewsDb = NewsDb.getInstance(NewsApplication.appContext())

}
