/*
 * Adapts one owner object to four listener interfaces, and each method casts the owner to the
 * single type it needs. A refresh reloads MyContentFragment2, and a listener-set event dispatches
 * either a video-size change or an analytics event. A fragment result posts a font change on
 * behalf of NewsDetailActivity. Only invoke looks at kind.
 */
package app.callback2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.data.store.DataStore
import app.data.store.VideoSize2
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.ui.mycontent.MyContentFragment2
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import events.ListenerRegistry

class DetailListenerAdapter(private val owner: Any, private val kind: Int) : ListenerRegistry.RegistryListener, ListenerSet.Event<Any>, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    override fun onRefresh() {
        val fragment = owner as MyContentFragment2
        fragment.loadData(true)
    }

    override fun invoke(p1: Any) {
        // Kind 0 treats the owner as the new video size and the argument as the entry to notify.
        // Every other kind goes to the analytics call.
        if (kind == 0) {
            val dataStore = owner as VideoSize2
            (p1 as DataStore.DataStoreEntry).onVideoSizeChanged(dataStore)
        } else {
            AnalyticsCollector.o(
                owner as AnalyticsListener.EventTime,
                p1 as AnalyticsListener
            )
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val activity = owner as NewsDetailActivity
        // The hash comparison only filters; the exact string check below decides, so a different
        // key with an equal hash still does nothing.
        if (requestKey.hashCode() == 1883232103) {
            if (requestKey == "typeface_font_request_key") {
                val event = NewsFontChangeEvent()
                // The event view model may be null, in which case no event is posted but the
                // stored result is still cleared.
                val eventViewModel = AppViewModelHolder.getEventViewModel() as EventViewModel?
                eventViewModel?.post(false, NewsFontChangeEvent::class.java.name, event)
                activity.supportFragmentManager.clearFragmentResult("typeface_font_request_key")
            }
        }
    }
}
