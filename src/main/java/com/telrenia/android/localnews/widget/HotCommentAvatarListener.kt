/*
 * Glide request listener that keeps a comment's text avatar in step with its image load. When the
 * image arrives, the avatar text is cleared; when the load fails, the name-derived avatar text is
 * shown instead. Both callbacks act only for comments with a user name.
 */
package com.telrenia.android.localnews.widget

import android.graphics.drawable.Drawable
import app.ui.binding.CommentItemBinding2
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class HotCommentAvatarListener(
    private val comment: Comment,
    private val binding: CommentItemBinding2,
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            binding.avatarText.text = ""
        }
        // Returning false lets Glide go on to deliver the resource to the target itself.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (comment.hasUserName()) {
            // use name as avatar text
            binding.avatarText.text = comment.getNameAsAvatar()
        }
        // Returning false lets Glide still run its normal failure handling on the target.
        return false
    }

}
