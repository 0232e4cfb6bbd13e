/*
 * Handles a tap on the top area of a news list row. If the signed-in user wrote the post or
 * election content, it opens the content action dialog. Otherwise it opens the shared like and
 * share helper and passes the row's click callback to it.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.view.View
import app.network.api.UserCenter
import app.ui.dialog.ContentActionDialogFragment

class NewListItemTopClickListener(
    private val itemView: NewListItemTopView,
    private val context: Context
) : (View) -> Unit {
    override fun invoke(_p: View) {
        itemView.news?.run {
            // With no signed-in user, the id falls back to 0L and is compared against both
            // authors.
            val userId = UserCenter.getUser()?.id ?: 0L
            if ((this.realPostContent?.userId == userId ||
                        this.realElectionContent?.userId == userId)
            ) {
                // Post text comes first, then election text. If neither is present, an empty
                // string is used.
                val content = this.realPostContent?.content
                    ?: this.realElectionContent.let { if (it != null) it.content else "" }
                // The dialog is skipped silently when no fragment manager can be found for the
                // context.
                LikeShareView.LikeShareHelper.findFragmentManager(context)?.let { fragmentManager ->
                    ContentActionDialogFragment(this.newsId, this.objType, content).show(
                        fragmentManager
                    )
                }
            } else {
                LikeShareView.LikeShareHelper.showWithCallback(
                    context,
                    this,
                    tag = "NewsList",
                    callback = itemView.onItemClick
                )
            }
        }
    }
}
