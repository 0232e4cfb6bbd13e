package push

import app.home.push.ArticleFragment
import app.home.push.PushNoticeVideoFragment
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The notice page's clean menu on the push-news tab: the stored push records go, the list shows again. */
suspend fun ArticleFragment.cleanPushNews() {
    NewsDb.getInstance(NewsApplication.appContext()).pushRecordDao().clearPushRecords()
    withContext(Dispatchers.Main) { reload() }
}

/** The same menu on the video tab loads the notice videos again. */
fun PushNoticeVideoFragment.loadNoticeVideos() = reloadData()
