/*
 * Routes click events from the local news feed to their targets. It chooses by event type and, in
 * most branches, checks the item's runtime type first. Most branches start another screen from the
 * host activity, and several log an analytics event before doing so. News detail goes through the
 * fragment's activity result launcher, while the scan branch posts a tab-switch event and edits
 * the adapter list. Event types not listed do nothing.
 */
package app.localfeed

import android.view.View
import app.bus.AppViewModelHolder
import app.news.list.NewsFeedTrackEvent
import app.newsdetail.NewsDetailLauncher
import app.util.Analytics
import city.location.CityLocator
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.coupon.CouponActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import kotlin.jvm.internal.Lambda

class ItemClickHandler(
    private val fragment: LocalNewsFragment,
) : Lambda<Unit>(3),
    Function3<View, Any, NewsFeedTrackEvent, Unit> {
    override fun invoke(view: View, item: Any, type: NewsFeedTrackEvent) {
        when (type) {
            NewsFeedTrackEvent.CLICK_NEW -> {
                // The click is dropped unless the host activity is MainActivity.
                if (item is News && fragment.activity is MainActivity) {
                    Analytics.logSubEvent("Local_FollowNews_Click", "City ID", fragment.cityId)
                    // Load parameters take the view model's deep link keyword, with the other two
                    // constructor arguments set to zero. The city ID is set on the bean
                    // afterwards.
                    val param =
                        LoadParamBean(fragment.viewModel.deepLinkKeyword, 0, 0L)
                    param.cityId = fragment.cityId
                    // With a null launcher, nothing opens.
                    fragment.activityResultLauncher?.launch(
                        NewsDetailLauncher.NewsDetailInput().apply {
                            upEventFrom = item.type
                            autoId = item.id
                            newsId = item.newsId
                            bean = param
                        },
                    )
                }
            }

            NewsFeedTrackEvent.OPEN_ACCOUNT_DETAIL -> {
                if (item is News) {
                    // requireActivity throws IllegalStateException if the fragment is detached
                    // when the click arrives. This holds for every branch that calls it.
                    MediaHomeActivity.start(
                        fragment.requireActivity(),
                        item.mediaId,
                        false,
                    )
                }
            }

            NewsFeedTrackEvent.CLICK_USER_CONTENT_SUBJECT -> {
                if (item is SubjectResp) {
                    SubjectNewsActivity.start(
                        fragment.requireActivity(),
                        item.subjectId,
                        item.subjectName,
                    )
                }
            }

            NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT -> {
                if (item is News) {
                    CommentListActivity.start(
                        fragment.requireActivity(),
                        item.objType,
                        item.newsId,
                    )
                }
            }

            NewsFeedTrackEvent.GO_SCAN -> {
                val event = SwitchNewTabEvent()
                // The tab-switch event is keyed by its class name. If the event view model is
                // null, the post is skipped, but the list edit below still runs.
                AppViewModelHolder.getEventViewModel()?.post(false, SwitchNewTabEvent::class.java.name, event)
                // The list edit runs only while the fragment is attached.
                if (fragment.isAdded) {
                    try {
                        // The list is copied so the adapter's own list stays untouched and the
                        // submitted list is a new instance it can diff.
                        val currentList = fragment.adapter?.currentList?.toMutableList()
                        currentList?.let {
                            // The hint header is removed only when it is the first item. On an
                            // empty list, it[0] throws IndexOutOfBoundsException, which the catch
                            // below prints and swallows.
                            if (it[0] is NewsModel.HintHeadItem) {
                                it.removeAt(0)
                                fragment.adapter?.submitList(currentList)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Same action as OPEN_LOCATION_SETTINGS: opens city search with 1 as the second
            // argument.
            NewsFeedTrackEvent.OPEN_PERMISSION_SETTINGS ->
                LocationActivity.startCitySearch(fragment.requireActivity(), 1)

            // A null notice manager makes this a no-op.
            NewsFeedTrackEvent.CLICK_NOTICE_OPEN ->
                fragment.noticeManager?.openNotificationSettings()

            NewsFeedTrackEvent.LOCAL_WEATHER_CLICK -> {
                Analytics.logEvent2("Home_Local_Weather_Click")
                // Weather opens for the city CityLocator reports as current, not for the
                // fragment's cityId.
                WeatherDetailActivity.start(
                    fragment.requireActivity(),
                    CityLocator.getCurrentCity(),
                    "Local",
                )
            }

            NewsFeedTrackEvent.CLICK_LOCAL_SERVICE -> {
                if (item is LocalService) {
                    Analytics.logSubEvent("Sum_Local_Service_Click", "Type", item.name)
                    // This uses context instead of requireActivity, so a detached fragment skips
                    // the launch rather than throwing. The analytics event above is still logged.
                    fragment.context?.let {
                        NewsLinkActivity.start(it, item)
                    }
                }
            }

            NewsFeedTrackEvent.CLICK_LOCAL_COUPON -> {
                Analytics.logEvent2("Home_Local_Coupon_Click")
                CouponActivity.start(fragment.requireActivity())
            }

            NewsFeedTrackEvent.OPEN_LOCATION_SETTINGS ->
                LocationActivity.startCitySearch(fragment.requireActivity(), 1)

            else -> Unit
        }
    }
}
