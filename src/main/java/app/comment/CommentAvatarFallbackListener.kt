/*
 * Glide listener that switches a main comment's avatar between the loaded image and a letter on
 * timeText over a colored placeholder background. On success the letter and the background are
 * removed, so only the image shows. On failure both come back, but only when the comment has a
 * user name. Both callbacks return false, so Glide still puts the image or its error handling on
 * the target.
 */
package app.comment

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentAvatarFallbackListener(
    val comment: Comment,
    val holder: CommentViewHolder,
    val placeholderRes: Int,
) :
    RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            holder.binding.timeText.setText("")
        }
        holder.binding.avatarImage.setBackgroundResource(0)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            holder.binding.timeText.setText(comment.getNameAsAvatar())
            holder.binding.avatarImage.setBackgroundResource(placeholderRes)
        }
        return false
    }
}
