/*
 * Shows up to three top news items, fed by topNewsLiveData on a ForyouTopViewModel that emits
 * pairs of request id and news list. Only pairs whose id equals requestId are applied. A
 * refresh-start event clears the cached items, and an empty result posts a ForyouTopNewsEmpty
 * event. Each slot is bound with title, media name, an optional cover and its own click listener.
 * The helper's executor dispatcher is closed when the fragment is destroyed.
 */
package app.localnews

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.comment2.CornerTransform
import app.home.jobs.ForyouTopViewModel
import app.news.list.NewsFeedTrackEvent
import app.resources.BaseFragment
import app.ui.binding.FragmentTopNewsBinding as TopNewsBinding
import app.util.loadDetailImage
import com.telrenia.android.localnews.core.eventbus.ForyouRefreshStartEvent
import com.telrenia.android.localnews.core.eventbus.ForyouTopNewsEmpty
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import kotlinx.coroutines.Dispatchers

class ForyouTopNewsFragment : BaseFragment<TopNewsBinding>() {


    val pagingHelper = ForyouTopViewModel()
    /**
     * Holds at most three items; it is replaced on each matching result and cleared when a refresh
     * starts.
     */
    var topNews = ArrayList<News>()
    /**
     * A result is applied only when its first element equals this value, which starts at 0.
     */
    var  requestId :Long = 0
    var trackExposure: ((View, Any?, NewsFeedTrackEvent) -> Unit)? = null
    /**
     * Copied into each item's tag, and required for any show event to be sent.
     */
    var hasShown = false


    override fun createBinding(): TopNewsBinding = TopNewsBinding.inflate(layoutInflater)

    override fun initListeners() {
        (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.observeEvent<Any?>(
            this,
            ForyouRefreshStartEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Only the cached list is cleared; the views keep the previous items until the next
            // matching result.
            topNews.clear()
        }

        binding?.apply {
            // One rounded placeholder shared by all three icons
            val placeholder = CornerTransform(ivIcon1.context)
            ivIcon1.setImageDrawable(placeholder)
            ivIcon2.setImageDrawable(placeholder)
            ivIcon3.setImageDrawable(placeholder)
        }

        pagingHelper.topNewsLiveData.observe(this, Observer {
            if(it.first == requestId) {
                val data = it.second
                // An empty result is announced and then falls through: topNews is cleared, but no
                // slot is hidden or rebound, since only sizes 1 and 2 hide slots.
                if (data.isEmpty()) {
                    val emptyEvent = ForyouTopNewsEmpty()
                    (AppViewModelHolder.getEventViewModel() as EventViewModel?)?.postEvent(
                        false,
                        ForyouTopNewsEmpty::class.java.name,
                        emptyEvent
                    )
                }
                // take(3) caps the cache, but the loop below still walks all of data; indexes past
                // 2 match no branch.
                val list = data.take(3)
                topNews.clear()
                topNews.addAll(list)

                binding?.apply {
                    if (hasShown){
                        item1.tag = true
                        item2.tag = true
                        item3.tag = true
                    } else{
                        item1.tag = false
                        item2.tag = false
                        item3.tag = false
                    }
                    // For example, a size of 2 hides item3, and the loop makes items 1 and 2
                    // visible; a size of 3 or more makes all three visible in the loop.
                    if (data.size == 1){
                        item2.visibility = View.GONE
                        item3.visibility = View.GONE
                    } else if (data.size == 2){
                        item3.visibility = View.GONE
                    }
                    data.forEachIndexed { index, news ->

                        val newsRect = Rect()
                        // Measures the whole fragment root, not the single item, so the result is
                        // the same for every index.
                        val isVis = binding?.root?.getGlobalVisibleRect(newsRect) ?: false
                        // Fully visible means the visible rect has the root's exact size; for
                        // example, a 1080x600 root with only 400 pixels on screen fails the height
                        // test.
                        val isVisCompletely =
                            isVis && (binding?.root?.width == newsRect.right - newsRect.left) && (binding?.root?.height == newsRect.bottom - newsRect.top)
                        // A show event is sent per item only when the root is fully visible, the
                        // index falls in the three slots and hasShown is true.
                        if (isVisCompletely && index < 3 && hasShown) {
                            RecommendModuleActionEvent.onEvent("foryou", "top", "show",news)
                        }


                        when (index) {
                            0 -> {
                                item1.visibility = View.VISIBLE
                                tvTitle1.text = news.title
                                tvTitle1.setBackgroundResource(R.color.transparent)
                                tvMediaName1.text = news.mediaName
                                // News without a cover hides the icon, and only news with a cover
                                // triggers an image load.
                                ivIcon1.visibility = if (news.hasCover()) View.VISIBLE else View.GONE
                                if (news.hasCover()) {
                                    loadDetailImage(ivIcon1, null, news, null)
                                }
                                // Each slot gets a different listener class, each given this
                                // fragment and that slot's news.
                                item1.setOnClickListener(NewsClickListener(this@ForyouTopNewsFragment,news))
                            }
                            1 -> {
                                item2.visibility = View.VISIBLE
                                tvTitle2.text = news.title
                                tvTitle2.setBackgroundResource(R.color.transparent)
                                tvMediaName2.text = news.mediaName
                                ivIcon2.visibility = if (news.hasCover()) View.VISIBLE else View.GONE
                                if (news.hasCover()) {
                                    loadDetailImage(ivIcon2, null, news, null)
                                }
                                item2.setOnClickListener(NewsClickListener2(this@ForyouTopNewsFragment,news))
                            }
                            2 -> {
                                item3.visibility = View.VISIBLE
                                tvTitle3.text = news.title
                                tvTitle3.setBackgroundResource(R.color.transparent)
                                tvMediaName3.text = news.mediaName
                                ivIcon3.visibility = if (news.hasCover()) View.VISIBLE else View.GONE
                                if (news.hasCover()) {
                                    loadDetailImage(ivIcon3, null, news, null)
                                }
                                item3.setOnClickListener(ForYouClickListener(this@ForyouTopNewsFragment,news))
                            }
                        }
                    }
                }
            }
        })
    }


    override fun initViews() = Unit

    override fun onDestroy() {
        super.onDestroy()
        // The paging helper is created by this fragment, so its dispatcher is closed here after
        // the base cleanup.
        pagingHelper.executorDispatcher.close()
    }

    companion object
}
