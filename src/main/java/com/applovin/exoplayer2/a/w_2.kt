/*
 * Routes activity results by kind. Kind 1 treats the result as a pair of a flag and a list of
 * strings for a PostActivity. Any other kind treats the call as the end of a location permission
 * request on a NewGuideLocationActivity. The target and result are cast on each call, so kind and
 * target type must agree or a ClassCastException is thrown. invoke forwards to a_2.P with the
 * target and listener cast to b_2 types.
 */
package com.applovin.exoplayer2.a

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.Analytics
import city.location.CityLocator
import com.applovin.exoplayer2.l.p_2
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV

/**
 * 页面结果回调
 * kind: 1-PostActivity, otherwise-NewGuideLocationActivity
 */
class w_2(
    val target: Any,
    val kind: Int
) : p_2.a_2<Any?>, ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> {
                // PostActivity 选择结果处理
                val activity = target as PostActivity
                val map = result as kotlin.Pair<Boolean, MutableList<String>>
                // An empty list leaves both pickedFlag and the adapter untouched, so a pair of
                // (true, empty list) changes nothing.
                if (!map.second.isEmpty()) {
                    activity.pickedFlag = map.first
                    activity.mediaAdapter.d(map.second)
                }
            }
            else -> {
                // NewGuideLocationActivity 权限处理
                val activity = target as NewGuideLocationActivity

                // A code other than 0 (PERMISSION_GRANTED) together with no rationale to show
                // counts as a rejection: it is logged and the flow moves on to
                // requestLanguageConfig.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0 &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")
                ) {
                    Analytics.logEvent("LocationpermissionsDialoge_Reject_Click", "From", activity.source)
                    activity.requestLanguageConfig()
                } else {
                    // This branch is reached when the permission is granted or a rationale may
                    // still be shown, so the grant is checked again and only a real grant leads to
                    // locating.
                    val hasLocationPermission = ContextCompat.checkSelfPermission(
                        activity.applicationContext,
                        "android.permission.ACCESS_COARSE_LOCATION"
                    ) == 0
                    if (hasLocationPermission) {
                        try {
                            // Any failure while saving the flag, including a null default
                            // instance, is swallowed, so logging, locating and the animation still
                            // run.
                            MMKV.defaultMMKV()!!.encode("location_permisson_key", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        Analytics.logEvent("LocationpermissionsDialoge_Agree_Click", "From", activity.source)
                        CityLocator.locate(activity)
                        Analytics.reportLocationUpEvent()
                        activity.showGeoAnimation()
                    } else {
                        Analytics.logEvent("LocationpermissionsDialoge_Reject_Click", "From", activity.source)
                        activity.requestLanguageConfig()
                    }
                }
            }
        }
    }

    override fun invoke(listener: Any?) {
        a_2.P(target as b_2.a_2, listener as b_2)
    }
}
