/*
 * Runnable that fills the news image in the black share layout. It uses the given drawable, or a
 * placeholder chosen by the news object type when the drawable is null. It then marks the shared
 * flag and posts the callback to the activity's uiHandler.
 */
package share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.ui.binding.ShareBlackBinding
import kotlin.jvm.internal.Ref.BooleanRef

class ImageSetRunnable(
    private val drawable: Drawable?,
    private val binding: ShareBlackBinding,
    private val news: News,
    private val state: BooleanRef,
    private val activity: ShareAppActivity,
    private val callback: Runnable
) : Runnable {
    override fun run() {
        if (drawable != null) {
            binding.shareBlackNewsListImg.setImageDrawable(drawable)
        } else {
            // fall back to a placeholder that fits the kind of news
            binding.shareBlackNewsListImg.setImageResource(
                when (news.objType) {
                    ObjTypeEnum.Post.type -> R.drawable.small_news_user_content
                    ObjTypeEnum.Discuss.type -> R.drawable.small_election_share
                    else -> R.drawable.big_news_loading
                }
            )
        }

        // The flag is set before the callback is posted, so the callback and any holder of the
        // same BooleanRef see it as true.
        state.element = true
        activity.uiHandler.post(callback)
    }
}
