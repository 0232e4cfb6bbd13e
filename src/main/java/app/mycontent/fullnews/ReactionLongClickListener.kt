/*
 * Long-press handler for a reaction row that offers the content action dialog when the current
 * user owns the post or election content, and otherwise shows the like-share sheet.
 */
package app.mycontent.fullnews

import android.view.View
import app.network.api.UserCenter
import app.ui.dialog.ContentActionDialogFragment
import com.telrenia.android.localnews.widget.LikeShareView

class ReactionLongClickListener(
    private val holder: UserReactionAndPostFragment.ReactionViewHolder,
    private val fragment: UserReactionAndPostFragment
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val news = holder.news
        if (news != null) {
            val user = UserCenter.getUser()
            // Without a logged-in user the id falls back to 0, which matches only content whose
            // userId is 0.
            val uid = user?.id ?: 0L

            if (news.realPostContent?.userId == uid || news.realElectionContent?.userId == uid) {
                // Post text is preferred over election text, and an empty string is used if both
                // are missing.
                val content =
                    news.realPostContent?.content ?: news.realElectionContent?.content ?: ""

                LikeShareView.LikeShareHelper.findFragmentManager(fragment.requireContext())
                    ?.let {
                    ContentActionDialogFragment(news.newsId, news.objType, content)
                        .show(it)
                }
            } else {
                LikeShareView.LikeShareHelper.show(fragment.context, news, "me")
            }
        }

        // The long press is always consumed, even when the holder has no news.
        return true
    }
}
