/*
 * Click callback for the offline news feed, and every event is dropped when isRapidTap reports
 * true. A bottom click closes the activity and posts a bottom-navigation switch event and a
 * MoreNewsEvent through the shared event view model. A comment click opens CommentListActivity.
 * Any other click on a News item may delete it in the background, marks it read and opens the
 * detail screen.
 */
package app.news.offline

import app.util.isRapidTap
import app.bus.AppViewModelHolder
import android.view.View
import app.util.AppDispatchers
import app.newsdetail.NewsDetailLauncher
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.tencent.mmkv.MMKV
import app.news.list.NewsFeedTrackEvent
import kotlinx.coroutines.launch

internal class OfflineNewsClickHandler(private val activity: OfflineNewsActivity) : Function3<View, Any?, NewsFeedTrackEvent, Unit> {
    override fun invoke(view: View, data: Any?, type: NewsFeedTrackEvent) {
        if (isRapidTap()) return
        
        if (type == NewsFeedTrackEvent.CLICK_BOTTOM) {
            activity.finish()
            
            // These events are still posted after finish(), because finish only schedules the
            // activity's teardown and does not stop this method.
            AppViewModelHolder.getEventViewModel()?.post(
                false,
                SwitchNavBottomEvent::class.java.name,
                SwitchNavBottomEvent(0)
            )
            AppViewModelHolder.getEventViewModel()?.post(
                false,
                MoreNewsEvent::class.java.name,
                MoreNewsEvent()
            )
            
        } else {
            if (type == NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT) {
                if (data is News) {
                    CommentListActivity.start(
                        context = activity,
                        objType = data.objType,
                        newsId = data.newsId,
                        openDetail = false
                    )
                }
            } else if (data is News) {
                // Reading the setting falls back to "off" when MMKV fails
                val autoDelAfterRead = try {
                    // The default is true, so auto-delete stays on until
                    // AutoDeleteAfterReadListener stores false.
                    MMKV.defaultMMKV().decodeBool("auto_del_after_read_key", true)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (autoDelAfterRead) {
                    // The view model and id are captured before launching, and the deletion runs
                    // on appScope rather than on the activity, so opening the detail screen does
                    // not wait for it.
                    val viewModel = activity.viewModel
                    val newsId = data.newsId
                    AppDispatchers.appScope.launch {
                        viewModel.deleteNews(newsId)
                    }
                    data.newsId
                    data.id
                }
                
                data.isRead = 1
                NewsDetailLauncher.openNews(activity, data, 0, null, "", "foryou")
            }
        }
    }
}
