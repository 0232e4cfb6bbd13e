package com.telrenia.android.localnews.ui.news.detail

import ads.control.AdListener2
import app.newsdetail.NewsJumpHelper
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.model.News
import java.util.concurrent.atomic.AtomicReference

/**
 * The interstitial before the bottom dialog's recommended news: once it shows, the news opens
 * when the page resumes (pending action 4); when no ad shows, the news opens on close.
 */
class BottomDialogAdCallback(
    private val adShown: AtomicReference<Boolean?>,
    private val fragment: NewsDetailBaseFragment<*>,
    private val news: News
) : AdListener2 {
    override fun onAdReady() {}

    override fun onAdShow(platformId: Int, price: Double) {
        adShown.set(true)
        fragment.pendingAction = 4
    }

    override fun onAdClosed(completed: Boolean) {
        if (adShown.get() != true && fragment.isAdded) {
            fragment.pendingAction = -1
            fragment.pendingNews = null
            NewsJumpHelper.openNewsPage(fragment.requireActivity(), news)
        }
    }

    override fun onAdClick(platformId: Int, price: Double) {}

    override fun onAdReward(adInfo: OptAdInfo?, amount: Int) {}
}
