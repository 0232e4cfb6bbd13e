/*
 * Stores the community-guidelines agreement flag in default MMKV, then triggers the send button.
 */
package com.telrenia.android.localnews.ui.comment

import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityNewsCommentBinding

class AgreeGuidelinesLambda(private val binding: ActivityNewsCommentBinding) : Function0<Unit> {
    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (error: Exception) {
            error.toString()
        }
        // Runs even if the MMKV write threw, because that exception is swallowed.
        binding.sendButton.performClick()
    }
}
