/*
 * Routes clicks from the local news feed to screens or list edits: the feed passes the clicked
 * view, an item and a NewsFeedTrackEvent, and one when picks the branch by event. Most branches
 * first check the item's runtime type and silently do nothing on a mismatch, then log analytics
 * and start an activity from the fragment's host. News detail goes through the fragment's
 * permissionLauncher with a LoadParamBean built from locationState.loadType. Other branches change
 * the adapter's list: dropping a leading hint header, removing a location prompt, or asking for
 * location permission first.
 */
package app.localnews

import app.home.jobs.loadType
import android.content.Intent
import android.view.View
import app.util.Analytics
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import city.location.CityLocator
import app.city.TagItem
import app.news.list.NewsFeedTrackEvent
import app.newsdetail.NewsDetailLauncher
import app.permission.PermissionRequest
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.LocalServiceModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.home.coupon.CouponActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.localservice.LocalServicesListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity

/**
 * Holds only the fragment and reads its activity, adapter, state and launchers at click time, so
 * requireActivity and requireContext branches throw if a click arrives while the fragment is
 * detached.
 */
class ForyouItemClickHandler(
    private val fragment: LocalNewsFragment
) : Function3<View, Any, NewsFeedTrackEvent, Unit> {

    override fun invoke(
        view: View,
        any: Any,
        type: NewsFeedTrackEvent
    ) {
        when (type) {
            NewsFeedTrackEvent.CLICK_NEW -> {
                // Both checks must pass: only a News item opens detail, and only while hosted by
                // MainActivity; any other combination drops the click.
                if (any is News && fragment.activity is MainActivity) {
                    Analytics.logEvent("Local_LocationNews_Click")
                    RecommendModuleActionEvent.onEvent("local", "feed", "click", any)
                    // permissionLauncher is nullable, so when it is null the analytics above are
                    // still logged but no detail screen opens.
                    fragment.permissionLauncher?.launch(
                        NewsDetailLauncher.NewsDetailInput().apply {
                            upEventFrom = "Local"
                            autoId = any.id
                            newsId = any.newsId
                            // The detail load is told the feed's current location load type, so it
                            // matches what the list was loaded with.
                            bean = LoadParamBean(fragment.locationState.loadType, 0, 0L)
                        }
                    )
                }
            }
            // Same flow as CLICK_NEW, but tagged LocalTop and logging the current city's admin
            // code under State.
            NewsFeedTrackEvent.CLICK_NEW_LOCAL_TOP -> {
                if (any is News && fragment.activity is MainActivity) {
                    Analytics.logSubEvent("LocalTop_Click", "State", CityLocator.getCurrentCity().adminCode)
                    RecommendModuleActionEvent.onEvent("local", "top", "click", any)
                    fragment.permissionLauncher?.launch(
                        NewsDetailLauncher.NewsDetailInput().apply {
                            upEventFrom = "LocalTop"
                            autoId = any.id
                            newsId = any.newsId
                            bean = LoadParamBean(fragment.locationState.loadType, 0, 0L)
                        }
                    )
                }
            }
            // Same destination as CLICK_SET_LOCATION below; the item is ignored.
            NewsFeedTrackEvent.CLICK_LOCATION ->
                LocationActivity.startCitySearch(fragment.requireActivity(), 1)

            NewsFeedTrackEvent.POST_MEDIA_AVATA_CLICK -> {
                if (any is News) {
                    MediaHomeActivity.start(fragment.requireActivity(), any.mediaId, false)
                }
            }
            // Opens the comment list keyed by the news object type and news id, so both fields
            // must be set on the item.
            NewsFeedTrackEvent.CLICK_NEW_LIST_COMMENT ->
                if (any is News) {
                    CommentListActivity.start(
                        fragment.requireActivity(),
                        any.objType,
                        any.newsId
                    )
                }
            NewsFeedTrackEvent.CLICK_LOCAL_SERVICE_MORE -> {   // the services row's "more": the services page, handed this row's list
                // Maps every service in locationState, not the clicked item, and assigns the
                // activity's pendingServices before startActivity so the list is in place when it
                // starts.
                LocalServicesListActivity.pendingServices = fragment.locationState.localServices.map { LocalServiceModel(it) }
                fragment.startActivity(Intent(fragment.requireContext(), LocalServicesListActivity::class.java))
            }
            NewsFeedTrackEvent.CLICK_LOCAL_SERVICE -> {
                // Only a LocalService item is acted on; its name is logged as Type before the
                // service opens through NewsLinkActivity.
                if (any is LocalService) {
                    val service = any
                    Analytics.logSubEvent(
                        "Sum_Local_Service_Click",
                        "Type",
                        service.name
                    )

                    NewsLinkActivity.openLocalService(fragment.requireContext(), service)
                }
            }
            NewsFeedTrackEvent.CLICK_USER_CONTENT_SUBJECT -> {
                // Subject id and name both go to SubjectNewsActivity; other item types are
                // ignored.
                if (any is SubjectResp) {
                    SubjectNewsActivity.start(
                        fragment.requireActivity(),
                        any.subjectId, any.subjectName
                    )
                }
            }
            NewsFeedTrackEvent.CLICK_LOCAL_COUPON -> {
                Analytics.logEvent("Home_Local_Coupon_Click")
                CouponActivity.start(fragment.requireActivity())
            }
            NewsFeedTrackEvent.CLICK_NOTICE_OPEN -> {
                // noticeManager is nullable; when it is null the click does nothing.
                fragment.noticeManager?.openNotificationSettings()
            }
            NewsFeedTrackEvent.CLICK_SET_LOCATION ->
                LocationActivity.startCitySearch(fragment.requireActivity(), 1)

            // Expand does two things: posts a SwitchNewTabEvent app-wide, then removes the hint
            // header at the top of this feed.
            NewsFeedTrackEvent.CLICK_EXPAND -> {
                val event = SwitchNewTabEvent()
                // The view model is cast to a nullable type, so when no EventViewModel is held the
                // event is skipped and the header removal still runs.
                val eventViewModel = AppViewModelHolder.eventViewModel as EventViewModel?
                eventViewModel?.postEvent(false, SwitchNewTabEvent::class.java.name, event)
                // Only touches the adapter while the fragment is attached.
                if (fragment.isAdded) {
                    try {
                        fragment.newsAdapter?.let { adapter ->
                            val newsList = adapter.currentList
                            // currentList is read-only, so a copy is edited and then submitted as
                            // a new list for the adapter to diff.
                            val mutableNewsList = newsList.toMutableList()
                            // On an empty list index 0 throws; the catch below prints the trace
                            // and the list stays as it was.
                            if (mutableNewsList[0] is NewsModel.HintHeadItem) {
                                mutableNewsList.removeAt(0)
                                adapter.submitList(mutableNewsList)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            NewsFeedTrackEvent.CLICK_WEATHER -> {
                Analytics.logEvent("Home_Local_Weather_Click")
                WeatherDetailActivity.start(
                    fragment.requireActivity(),
                    CityLocator.getCurrentCity(), "Local"
                )
            }
            // Declining the location prompt removes that prompt item from the adapter's current
            // list; nothing happens if no adapter is set.
            NewsFeedTrackEvent.CLICK_LOCATION_NO -> {
                if (any is NewsModel.ForyouLocationItem) {
                    fragment.newsAdapter?.currentList?.let { newsList ->
                        fragment.removeItem(any, newsList)
                    }
                }
            }
            NewsFeedTrackEvent.CLICK_LOCATION_YES -> {
                if (any is NewsModel.ForyouLocationItem) {
                    // The list is captured now and handed to the callback, so a later denial
                    // removes the item from this snapshot rather than from any newer list.
                    fragment.newsAdapter?.currentList?.let { newsList ->
                        val permissionRequest = PermissionRequest(fragment.activity)
                        // Only coarse location is requested; the callback decides between
                        // locating, opening city search or removing the prompt.
                        permissionRequest.permission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        permissionRequest.request(
                            LocationPermissionCallback(
                                fragment,
                                any,
                                newsList
                            )
                        )
                    }
                }
            }
            // Three separate type checks in turn; each matching tag kind logs its own Type and
            // opens its own screen.
            NewsFeedTrackEvent.CLICK_LABEL -> {
                if (any is TagItem.HeaderTag) {
                    Analytics.logEventWithArgs("Tag_Module_Click", "Type", "KeyWord", "From", "Local")
                    // A header tag searches by its tag text, while an area tag below searches by
                    // its keyword's show name.
                    SearchActivity.start(fragment.requireActivity(), 3, any.tag)
                }
                if (any is TagItem.AreaTag) {
                    Analytics.logEventWithArgs("Tag_Module_Click", "Type", "CityTag", "From", "Local")
                    SearchActivity.start(fragment.requireActivity(), 3, any.keyWord.getShowName())
                }
                if (any is TagItem.KeywordTag) {
                    Analytics.logEventWithArgs("Tag_Module_Click", "Type", "Classification", "From", "Local")
                    // A keyword tag opens the preference screen for its category instead of
                    // search.
                    PreferenceActivity.startActivity(fragment.requireActivity(), any.categoryId)
                }
            }
            else -> {
            }
        }
    }
}
