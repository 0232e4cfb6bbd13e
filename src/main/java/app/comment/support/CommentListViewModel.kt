package app.comment.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.CommentRecord
import dbnews.coroutines.NewsRepository

class CommentListViewModel : ViewModel() {
    val repository: NewsRepository = NewsRepository.instance
    var currentPage: Int = 1
    var hasMore = true
    var loading = false
    var loadedCount = 0
    val comments = arrayListOf<CommentRecord>()
    val remainingCount = MutableLiveData<Int>()
    val resultLiveData = MutableLiveData<Triple<Boolean, List<CommentModel>, Int>>()
}
