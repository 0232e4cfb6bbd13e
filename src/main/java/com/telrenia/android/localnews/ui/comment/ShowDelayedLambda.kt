/*
 * Schedules an IndexedRunnable, built from the activity, the binding and index 2, on the comment
 * input after 500 ms.
 */
package com.telrenia.android.localnews.ui.comment

import app.ui.binding.ActivityNewsCommentBinding
import lambdas.IndexedRunnable

class ShowDelayedLambda(
    private val binding: ActivityNewsCommentBinding,
    private val activity: NewsCommentActivity
) : Function0<Unit> {
    override fun invoke() {
        binding.commentInput.postDelayed(IndexedRunnable(activity, binding, 2), 500L)
    }
}
