/*
 * Handles the server reply to a regular post, in the same order as the election flow. It dismisses
 * loading, stops on failure or a nonzero status, and otherwise logs topic, picture and source
 * counts. It then clears the draft cache on IO, calls onPostSuccess, finishes the activity and
 * later shows a tip popup.
 */
package com.telrenia.android.localnews.ui.post

import app.news.list.BaseNotifyActivity
import app.popup.PostSuccessTipPop
import app.ui.dialog.CommonTitleBtnDialog
import app.util.Analytics
import app.util.AppDispatchers
import app.util.showLoadingView
import com.facebook.appevents.r_2
import com.telrenia.android.localnews.AppConfig2
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class UgcPostResultCoroutine(
    private val activity: PostActivity,
    private val result: Pair<Boolean, UgcDetailInfoRsp?>
) {
    suspend fun invokeSuspend() {
        activity.dismissLoading()
        // A false flag or a null body both lead to the network failure dialog and leave the page
        // open.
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
        // A nonzero status shows the ban dialog with the reply's ban details, and the post flow
        // stops here.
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

        // The counts are read from the adapters before finish(): topics from the item count,
        // pictures from the image list size.
        Analytics.logSubEvent(
            "Post_Keytopic_Add_Success", "Number",
            activity.topicAdapter().itemCount.toString()
        )
        Analytics.logSubEvent(
            "Post_AddPicture_Success", "Number",
            activity.imageAdapter().images().size.toString()
        )
        Analytics.logSubEvent("Post_Post_Success", "from", activity.source.from)
        showLoadingView(R.string.App_Comment_Success)
        // Awaited on IO, so the draft cache is cleared before the page closes.
        withContext(Dispatchers.IO) {
            activity.cacheManager().clear()
        }
        PostActivity.onPostSuccess(activity)

        activity.finish()
        // Once this page is gone, show the success tip on whatever screen is on top.
        AppDispatchers.defaultScope
            .launch {
                // The app-wide scope outlives the finished activity. After one second, the popup
                // appears only if the current activity is a BaseNotifyActivity.
                kotlinx.coroutines.delay(1000)
                ((AppConfig2.state.currentActivity() as? BaseNotifyActivity))
                    ?.apply {
                        PostSuccessTipPop.showPopup(this, binding.root)
                    }
            }
    }
}
