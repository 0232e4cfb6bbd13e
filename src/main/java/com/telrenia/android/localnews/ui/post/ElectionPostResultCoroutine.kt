/*
 * Handles the server reply to an election post. It first dismisses the loading view, then shows
 * either a failure dialog, a ban dialog, or completes the post. On success it logs the chosen side
 * and the entry source, and clears the cached draft on IO. It then calls onPostSuccess, finishes
 * the activity and schedules a tip popup on whichever screen is then on top. Each early return
 * leaves the activity open.
 */
package com.telrenia.android.localnews.ui.post

import app.election.ElectionSideType
import app.news.list.BaseNotifyActivity
import app.popup.PostSuccessTipPop
import app.ui.dialog.CommonTitleBtnDialog
import app.util.Analytics
import app.util.AppDispatchers
import app.util.showLoadingView
import com.facebook.appevents.r_2
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ElectionPostResultCoroutine(
    private val activity: PostActivity,
    private val result: Pair<Boolean, ElectionDetailInfoRsp?>
) {
    suspend fun invokeSuspend() {
        activity.dismissLoading()
        // A false flag and a null body are both treated as a network failure.
        if (!result.first || result.second == null) {
            CommonTitleBtnDialog(
                R.string.App_Comment_Failed,
                R.string.App_Comment_Failed_Network
            ).show(activity.supportFragmentManager, "")
            return
        }
        // The !! cannot throw, since the null case returned above.
        val rsp = result.second!!
        val status = r_2.a(rsp.blackType, rsp.blackEndTime)
        // Any nonzero status shows BannedTipDialog with the reply's ban type and end time, and the
        // post is not completed.
        if (status != 0) {
            BannedTipDialog()
                .apply {
                    fromEvent = "Post_Pop"
                    banType = rsp.blackType
                    bannedTime = rsp.blackEndTime
                }
                .showDefault(activity.supportFragmentManager)
            return
        }

        when (activity.supportSide) {
            ElectionSideType.Independent -> {
                // Independent is logged under the value "none" rather than its own name.
                Analytics.logSubEvent("Post_Support_Click", "from", "none")
            }
            ElectionSideType.Democrat -> {
                Analytics.logSubEvent("Post_Support_Click", "from", "Democrat")
            }
            ElectionSideType.Republican -> {
                Analytics.logSubEvent("Post_Support_Click", "from", "Republican")
            }
            ElectionSideType.ThirdParty -> {
                Analytics.logSubEvent("Post_Support_Click", "from", "ThirdParty ")
            }
        }
        Analytics.logSubEvent("Post_Post_Success", "from", activity.source.from)
        showLoadingView(R.string.App_Comment_Success)
        // Clearing runs off the main thread but is awaited, so the cache is empty before
        // onPostSuccess and finish run.
        withContext(Dispatchers.IO) {
            activity.cacheManager().clear()
        }
        PostActivity.onPostSuccess(activity)

        activity.finish()
        // Once this page is gone, show the success tip on whatever screen is on top.
        AppDispatchers.defaultScope
            .launch {
                // The launch uses an app-wide scope, not the activity's, so it outlives finish().
                // The one-second delay lets the finish take effect before the current activity is
                // read. If that activity is not a BaseNotifyActivity, no popup is shown.
                kotlinx.coroutines.delay(1000)
                ((AppConfig2.state.currentActivity() as? BaseNotifyActivity))
                    ?.apply {
                        PostSuccessTipPop.showPopup(this, binding.root)
                    }
            }
    }
}
