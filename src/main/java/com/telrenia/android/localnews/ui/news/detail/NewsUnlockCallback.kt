/*
 * Ad listener for unlocking a news item. Three of its ad callbacks do nothing, an ad event sets
 * the fragment's pending action to 4, and onUnlock handles the unlock result. The shared flag
 * makes onUnlock act once. On failure, a locked device opens the news activity for the item and an
 * unlocked one opens the hot news dialog.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.app.KeyguardManager
import android.content.Context
import app.newsdetail.NewsDetailLauncher
import app.util.Analytics
import app.util.DeviceUtils as DeviceLockUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBinding
import ads.control.AdListener2

class NewsUnlockCallback(
    val state : Ref.BooleanRef,
    val fragment: NewsDetailBaseFragment<ViewBinding>,
    val news:News
) : AdListener2 {

    override fun onAdClosed() {
    }

    override fun onAdEvent(
        event: Int,
        adRevenue: Double
    ) {
        // Every ad event sets the same value, whatever its code or revenue.
        fragment.pendingAction = 4
    }

    override fun onAdFailed(
        event: Int,
        adRevenue: Double
    ) {
    }

    override fun onAdReward(
        adInfo: OptAdInfo,
        event: Int
    ) {
    }

    // Only the first result is handled; the state is marked afterwards.
    override fun onUnlock(success: Boolean) {
        if (!state.element) {
            if (!success) {
                // A successful unlock does nothing here beyond setting the flag below.
                if(DeviceLockUtils.isLocked(
                        NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    )) {
                    Analytics.logEvent("UnlockScreen_NewsDetail_Click", "From", "Toast News")
                    NewsDetailBaseFragment.startNewsActivity(
                        fragment,
                        news.id,
                        news.newsId,
                        -1,
                        ""
                    )
                } else {
                    // requireActivity throws if the fragment is no longer attached at this point.
                    NewsDetailLauncher.openHotNewsDialog(
                        fragment.requireActivity(),
                        news,
                    )
                }
            }
            state.element = true
        }
    }
}
