/*
 * Loads a user's home page profile and drives the hosting activity's views from the result. run
 * performs the request on the IO dispatcher through ApiCallHelper, then updates the views back in
 * the caller's context. There are three outcomes: data present shows the header and tab pager, an
 * ApiException with no data shows the empty state, and any other missing data keeps the loading
 * view visible. The request reads userId and userName from the activity, and a success writes
 * userHomePage back to it.
 */
package app.userhome

import android.view.View
import app.callback2.TabConfigurator
import app.util.DateUtils
import app.network.api.NewsApiService
import app.network.api2.ApiCallHelper
import app.network.api.UserServiceProvider
import app.network.api2.ApiResult
import app.util.HeaderResources
import com.common.android.coroutinehttp.lib.ApiException
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserHomePageRsp
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadUserInfoCoroutine(private val activity: UserHomePageActivity) {

    suspend fun run() {
        // Only the request leaves the caller's dispatcher; every view change below happens after
        // withContext returns.
        val result = withContext(Dispatchers.IO) { requestUserInfo() }

        // A null result value or null data both give null here and route to the failure branches.
        val responseData = result.value?.data as UserHomePageRsp?

        val errorException = result.exception

        if (responseData == null) {
            // Only an ApiException shows the empty state with the no-data label; any other
            // exception, or none, leaves the loading view showing.
            if (errorException is ApiException) {
                activity.loadingStateView.visibility = View.GONE;

                activity.emptyStateView.visibility = View.VISIBLE;
                activity.emptyStateView.binding.labelText.text =
                    activity.emptyStateView.context.getString(R.string.App_NoData)

                activity.binding.linearLayout.visibility = View.GONE;
                activity.binding.frameLayout.visibility = View.GONE;
            } else {
                activity.loadingStateView.visibility = View.VISIBLE;
                activity.emptyStateView.visibility = View.GONE;

                activity.binding.linearLayout.visibility = View.GONE;
                activity.binding.frameLayout.visibility = View.GONE;
            }
        } else {
            activity.binding.linearLayout.visibility = View.VISIBLE;

            // Stored on the activity before any header view is filled.
            activity.userHomePage = responseData.user

            activity.binding.avatarView.setAvatar(
                responseData.user.photo,
                responseData.user.name,
                HeaderResources.headerBackgroundFor(responseData.user.id),
                32F
            )
            activity.binding.thirdText.text = responseData.user.name

            activity.binding.secondText.text = responseData.user.cityShow

            // joinTime is treated as seconds and multiplied by 1000 for Date's milliseconds; for
            // example, 86400 becomes 86400000 ms, one day after the epoch.
            val registerInfo = activity.getString(
                R.string.App_Registration_Date,
                DateUtils.format(Date(responseData.user.joinTime * 1000), "yyyy/MM/dd")
            )

            activity.binding.firstText.text = registerInfo

            activity.loadingStateView.visibility = View.GONE


            activity.emptyStateView.visibility = View.GONE
            activity.binding.frameLayout.visibility = View.VISIBLE



            // A fresh adapter is set on every successful run. The mediator is attached only
            // afterwards because TabLayoutMediator.attach requires the ViewPager2 to already have
            // an adapter.
            val tabPageAdapter = UserHomePagerAdapter(
                activity,
                activity.supportFragmentManager,
                activity.lifecycle
            )
            activity.binding.viewPager.adapter = tabPageAdapter

            TabLayoutMediator(
                activity.binding.tabLayout,
                activity.binding.viewPager,
                TabConfigurator(activity, 5)
            ).attach()
            // Selects the first tab without a smooth-scroll animation.
            activity.binding.viewPager.setCurrentItem(0, false)
        }


    }

    /**
     * Delegates to ApiCallHelper with UserServiceProvider, so run inspects the ApiResult's value
     * and exception rather than catching anything.
     */
    private suspend fun requestUserInfo(): ApiResult<BaseResponse<UserHomePageRsp>> {
        return ApiCallHelper.call(UserServiceProvider) { service ->
            fetchUserInfo(service)
        }
    }

    /**
     * The activity's userId and userName are sent under the keys user_id and name.
     */
    private suspend fun fetchUserInfo(service: NewsApiService): BaseResponse<UserHomePageRsp> {

        return service.getUserHomePage(
            hashMapOf(
                "user_id" to activity.userId,
                "name" to activity.userName
            )
        )

    }
}
