package app.mycontent.fullnews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.News
import dbnews.coroutines.NewsRepository

class MyContentPostViewModel : ViewModel() {

    val newsRepository = NewsRepository.instance
    val newsListLiveData = MutableLiveData<Pair<Int, List<News>>>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val newsLiveData = MutableLiveData<News>()
}
