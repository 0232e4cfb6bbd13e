/*
 * Routes several unrelated callbacks through one object. For each callback, target is cast to the
 * type that callback expects, and callbackId picks the branch inside onActivityResult. Id 5
 * handles a login result for the post screen. Every other id treats target as the location guide
 * screen and starts city location. onRefresh reloads comment notices, and onResult runs target as
 * a Runnable when the query succeeds. If target has the wrong type, the cast throws
 * ClassCastException.
 */
package app.callbacks2

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.push.CommentNoticeFragment
import app.util.Analytics
import billing.ProductQueryListener
import city.location.CityLocator
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity

/**
 * Callback shared by several call sites; [callbackId] selects the action where one interface
 * serves more than one of them.
 */
class ActionCallback(
    val target: Any, val callbackId: Int,
) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult>, ProductQueryListener {

    override fun onActivityResult(param: ActivityResult) {
        // Only id 5 is matched explicitly, so every other id, whatever its value, falls through to
        // the location branch.
        when (callbackId) {
            5 -> {
                val activity = target as PostActivity
                val result = param
                // -1 is Activity.RESULT_OK. Login types 1, 2 and 3 take the same path, while any
                // other type or missing data skips dismissTip entirely.
                if (result.resultCode == -1) {
                    val data: Intent? = result.data
                    // getIntExtra defaults to -1, and null data makes the when subject null.
                    // Neither case matches a branch.
                    when (data?.getIntExtra("result_key_login_type", -1)) {
                        1 -> {
                            activity.dismissTip()
                            activity.postContent()
                        }

                        2 -> {
                            activity.dismissTip()
                            activity.postContent()
                        }

                        3 -> {
                            activity.dismissTip()
                            activity.postContent()
                        }
                    }
                } else {
                    // On any non-OK result the login is finished, and the keyboard is asked for
                    // again 500 ms later.
                    activity.dismissTip()
                    // Posting on the root view runs the refresh on the UI thread 500 ms later
                    // rather than immediately.
                    activity.binding.root.postDelayed(
                        { activity.refreshPostState() },
                        500L
                    )
                }
            }

            else -> {
                val activity = target as NewGuideLocationActivity

                // checkSelfPermission returns 0 for PERMISSION_GRANTED. Only the coarse location
                // permission is checked.
                val isPermissionGiven =
                    androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0

                if (isPermissionGiven) {
                    Analytics.logSubEvent("Location_Permission_Opened", "location", "CityChoose")
                    Analytics.reportLocationUpEvent()
                }

                // Location starts whether or not permission was granted. Only the two analytics
                // calls depend on the permission.
                CityLocator.locate(activity)
            }
        }
    }

    override fun onRefresh() {
        val fragment = target as CommentNoticeFragment
        fragment.loadNotices(true)
    }

    override fun onResult(success: Boolean, list: List<*>) {
        val action = target as Runnable
        // The product list is ignored here, and only the success flag decides whether the action
        // runs.
        if (success) {
            action.run()
        }
    }
}
