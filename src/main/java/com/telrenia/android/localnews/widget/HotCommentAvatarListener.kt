package com.telrenia.android.localnews.widget

import android.graphics.drawable.Drawable
import app.ui.binding.CommentItemBinding2
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.network.rsp.comment.Comment
import i7.h_2

internal class HotCommentAvatarListener(
    private val comment: Comment,
    private val binding: CommentItemBinding2,
) : h_2<Drawable> {
    override fun a(resource: Drawable?): Boolean {
        if (comment.hasUserName()) {
            binding.avatarText.text = ""
        }
        return false
    }

    override fun f(e: GlideException?): Boolean {
        if (comment.hasUserName()) {
            // use name as avatar text
            binding.avatarText.text = comment.nameAsAvatar
        }
        return false
    }

}
