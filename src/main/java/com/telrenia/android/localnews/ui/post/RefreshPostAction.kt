/*
 * Callback that asks the post activity to recompute its post state.
 */
package com.telrenia.android.localnews.ui.post

class RefreshPostAction(private val activity: PostActivity) : Function0<Unit> {

    override fun invoke() {
        activity.refreshPostState()
    }
}
