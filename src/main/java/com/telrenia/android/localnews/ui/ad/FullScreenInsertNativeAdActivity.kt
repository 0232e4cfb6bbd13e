/*
 * Shows a full-screen native interstitial ad and reports its result to a caller-supplied
 * AdListener2. The start function stores the listener and position in companion fields, then
 * launches the activity, because the Intent carries none of that data. The init method reads those
 * fields, tries to render the ad, and finishes at once if it cannot. InsertAdListener sits between
 * the ad SDK and the caller and records show counts. The onDestroy method clears the shared
 * fields.
 */
package com.telrenia.android.localnews.ui.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import ads.control.AdListener2
import ads.control.AdManager
import ads.listener.NativeAdShowCallback
import ads.listener.NovamobAdUtil
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityFullScreenInsertNativeAdBinding
import app.util.setThrottledClickListener

class FullScreenInsertNativeAdActivity : BaseNotifyActivity<ActivityFullScreenInsertNativeAdBinding>() {

    override fun initData() {

        // The callback is enabled and its handler is empty, so back presses are consumed and
        // cannot dismiss the ad.
        onBackPressedDispatcher.addCallback(
            this, com.telrenia.android.localnews.ui.ad.FullScreenInsertNativeAdActivity.BackPressCallback()
        )

        binding.actionClose.setThrottledClickListener {
            // The listener receives true here, meaning the user closed a shown ad, before the
            // activity finishes.
            adListener?.onAdClosed(true)
            finish()
        }

    }

    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1_1))
        // Copying the field into a local value lets the null check smart-cast it. Later calls then
        // use one instance even if the field is reassigned.
        val tempAdListener = adListener
        if (tempAdListener == null) {
            // With no listener, nothing is shown and the activity is not finished here.
            return
        }
        val tempOnDismiss = onDismiss
        // isAdBlocked is checked first, so show is never called when ads are blocked. A null
        // result from show counts as no ad being available.
        if (AdManager.isAdBlocked() || NovamobAdUtil.fullScreenNative.show(
                binding.layoutAd,
                positionId,
                R.layout.ad_full_screen_insert_native,
                NativeAdShowCallback(
                    InsertAdListener(
                        delegate = tempAdListener
                    ),
                    positionId
                )
            ) == null
        ) {
            // On failure the listener gets false, then onDismiss gets false if set, then the
            // screen closes.
            tempAdListener.onAdClosed(false)
            tempOnDismiss?.invoke(false)
            finish()
        }
    }

    override fun onDestroy() {
        // Resetting the shared fields stops a later launch from inheriting this instance's
        // listener or position.
        positionId = ""
        adListener = null
        onDismiss = null
        super.onDestroy()
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    @SuppressLint("MissingSuperCall")
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

        }
    }

    override fun createBinding(root: ViewGroup?): ActivityFullScreenInsertNativeAdBinding {
        return ActivityFullScreenInsertNativeAdBinding.inflate(
            layoutInflater,
            root,
            false
        )
    }

    companion object {

        /**
         * These fields are process-wide, so each call to start overwrites the previous launch's
         * values.
         */
        private var adListener: AdListener2? = null
        private var onDismiss: ((ad: Boolean) -> Unit)? = null
        private var positionId: String = ""

        fun start(activity: Activity, position: String, adListener: AdListener2?) {
            val intent = Intent(
                activity,
                FullScreenInsertNativeAdActivity::class.java
            )
            // The fields are assigned before startActivity, so init on the new instance sees them.
            com.telrenia.android.localnews.ui.ad.FullScreenInsertNativeAdActivity.Companion.adListener = adListener
            com.telrenia.android.localnews.ui.ad.FullScreenInsertNativeAdActivity.Companion.onDismiss = null
            com.telrenia.android.localnews.ui.ad.FullScreenInsertNativeAdActivity.Companion.positionId = position
            activity.startActivity(intent)

        }

    }


    /**
     * Forwards every callback except onAdReady to the delegate, adding show bookkeeping first.
     */
    class InsertAdListener(private val delegate: AdListener2) : AdListener2 {
        override fun onAdReady() {

        }

        override fun onAdShow(platformId: Int, price: Double) {
            AdManager.showCount ++
            // Increment the daily insert-scene show counter
            var showNumber = 0
            try {
                // If reading fails, showNumber stays 0 and the write stores 1. Otherwise a stored
                // 3 becomes 4.
                showNumber = MMKV.defaultMMKV().decodeInt("mmkv_key_insert_scene_show_number_one_day", 0)
            } catch (e: Exception) {
                e.toString()
            }
            showNumber++
            try {
                MMKV.defaultMMKV().encode("mmkv_key_insert_scene_show_number_one_day", showNumber)
            } catch (e: Exception) {
                e.toString()
            }
            // The current scene is recorded as the scene of the last shown ad.
            AdManager.lastShowScene = AdManager.scene
            delegate.onAdShow(platformId, price)
        }

        override fun onAdClick(platformId: Int, price: Double) {
            delegate.onAdClick(platformId, price)
        }

        override fun onAdReward(info: OptAdInfo?, reward: Int) {
            delegate.onAdReward(info, reward)
        }

        override fun onAdClosed(completed: Boolean) {
            delegate.onAdClosed(completed)
        }

    }
}
