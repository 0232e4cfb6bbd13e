/*
 * Stores the guidelines agreement flag, hides the guidelines view, and after 500 ms posts a
 * ShowKeyboardRunnable on the comment input.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivityNewsCommentBinding

class AgreeGuidelinesPostLambda(
    private val binding: ActivityNewsCommentBinding,
    private val activity: NewsCommentActivity
) : Function0<Unit> {
    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (error: Exception) {
            error.toString()
        }
        binding.guidelinesView.visibility = View.GONE
        // The runnable runs on the UI thread through the input view's handler.
        binding.commentInput.postDelayed(ShowKeyboardRunnable(binding.commentInput, activity, binding), 500L)
    }
}
