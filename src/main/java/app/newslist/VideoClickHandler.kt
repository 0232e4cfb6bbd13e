/*
 * Click action for a short video row. It logs an analytics event named after the holder's source,
 * then posts a finish event and an open-video event that carries the story id, both through the
 * shared event view model.
 */
package app.newslist

import android.view.View
import app.bus.AppViewModelHolder
import app.util.Analytics
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.model.News

class VideoClickHandler(
    private val holder: ImageLoadViewHolder,
    private val item: News
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Sources other than the three listed log nothing, but both events are still posted.
        when (holder.from) {
            "ForYou" -> Analytics.logEvent2("Foryou_Video_Click")
            "NewsDetail" -> Analytics.logEvent2("NewsDetail_Video_Click")
            "Local" -> Analytics.logEvent2("Local_Video_Click")
        }
        // The finish event is posted before the open-video event, each with its class name. Each
        // post is skipped when no event view model is available.
        val event = FinishAcEvent()
        val eventVm = AppViewModelHolder.getEventViewModel()
        if (eventVm != null) {
            val post_name = FinishAcEvent::class.java.name
            eventVm.post(false, post_name, event)
        }
        val openVideoEvent = OpenMainVideoEvent(item.newsId)
        val videoEventVm = AppViewModelHolder.getEventViewModel()
        if (videoEventVm != null) {
            val post_name = OpenMainVideoEvent::class.java.name
            videoEventVm.post(false, post_name, openVideoEvent)
        }
    }
}
