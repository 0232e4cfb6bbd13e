package app.callbacks2

import app.callbacks2.b_2
import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.push.CommentNoticeFragment
import app.ui.binding.PostActivityBinding
import app.util.Analytics
import billing.ProductQueryListener
import city.location.CityLocator
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFf1iSDK
import com.appsflyer.internal.AFf1lSDK
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity

/**
 * Callback shared by several call sites; [callbackId] selects the action where one interface
 * serves more than one of them.
 */
class ActionCallback(
    val target: Any, val callbackId: Int,
) : v1.j_2.a_2<Any>, AFf1iSDK,
    j9.a_2.a_3<Any?>, ListenerSet.Event<Any>, SwipeRefreshLayout.h_2,
    androidx.activity.result.b_2<Any>, ProductQueryListener {

    override fun b(param: Any) {
        // Only id 5 handles the login result; every other id treats target as the location guide
        // activity.
        when (callbackId) {
            5 -> {
                val activity = target as PostActivity
                val result = param as androidx.activity.result.a_2
                // -1 is Activity.RESULT_OK. Login types 1, 2 and 3 take the same path, while any
                // other type or missing data skips finishLogin entirely.
                if (result.n == -1) {
                    val data: Intent? = result.u
                    when (data?.getIntExtra("result_key_login_type", -1)) {
                        1 -> {
                            activity.finishLogin()
                            activity.onLoggedIn()
                        }

                        2 -> {
                            activity.finishLogin()
                            activity.onLoggedIn()
                        }

                        3 -> {
                            activity.finishLogin()
                            activity.onLoggedIn()
                        }
                    }
                } else {
                    // On any non-OK result the login is finished, and a follow-up action is posted
                    // on the content layout 500 ms later.
                    activity.finishLogin()
                    (activity.getBinding() as PostActivityBinding).contentLayout.postDelayed(
                        com.applovin.exoplayer2.ui.n_2(activity, 3),
                        500L
                    )
                }
            }

            else -> {
                val activity = target as NewGuideLocationActivity
                param as androidx.activity.result.a_2

                // The result is compared with 0, the value of PackageManager.PERMISSION_GRANTED.
                val isPermissionGiven =
                    androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0

                if (isPermissionGiven) {
                    Analytics.logSubEvent("Location_Permission_Opened", "location", "CityChoose")
                    Analytics.reportLocationUpEvent()
                }

                // Location lookup runs whether or not permission was granted; only the analytics
                // events depend on it.
                CityLocator.locate(activity)
            }
        }
    }

    override fun c() {
        val fragment = target as CommentNoticeFragment
        fragment.loadNotices(true)
    }

    override fun execute(): Any? {
        return (target as i9.c_2).d()
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFf1lSDK) {
        AFb1vSDK.c(target as AFb1vSDK, sdk)
    }

    /**
     * Id 0 calls p0 on the listener; any other id treats target as the event time.
     */
    override fun invoke(param: Any) {
        when (callbackId) {
            0 -> {
                (param as b_2).p0()
            }

            else -> {
                AnalyticsCollector.i(
                    target as AnalyticsListener.EventTime,
                    param as AnalyticsListener
                )
            }
        }
    }

    /**
     * The runnable runs only on success, and the product list is ignored.
     */
    override fun onResult(success: Boolean, list: List<*>) {
        val action = target as Runnable
        if (success) {
            action.run()
        }
    }
}
