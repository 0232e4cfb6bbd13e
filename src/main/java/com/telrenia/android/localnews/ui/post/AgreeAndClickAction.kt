/*
 * Records in MMKV that the community guidelines were accepted, then clicks the post button so
 * posting goes ahead in the same step.
 */
package com.telrenia.android.localnews.ui.post

import app.ui.binding.ActivityPostBinding

import com.tencent.mmkv.MMKV

class AgreeAndClickAction(private val binding: ActivityPostBinding) : Function0<Unit> {

    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.tvPost.performClick()
    }
}
