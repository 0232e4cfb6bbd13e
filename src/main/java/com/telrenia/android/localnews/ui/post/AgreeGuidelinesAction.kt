/*
 * Stores acceptance of the community guidelines in MMKV, hides the tip view and asks the post
 * activity to recompute its post state. An MMKV error is caught and dropped, so the tip is still
 * hidden and the state still refreshed.
 */
package com.telrenia.android.localnews.ui.post

import android.view.View

import app.ui.binding.ActivityPostBinding

import com.tencent.mmkv.MMKV

class AgreeGuidelinesAction(
    private val binding: ActivityPostBinding,
    private val activity: PostActivity
) : Function0<Unit> {

    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.tvTip.visibility = View.GONE
        activity.refreshPostState()
    }
}
