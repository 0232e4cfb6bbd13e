/*
 * Same handling as AvatarLoadListener, except that the name is a fixed String taken when the
 * request is built. Success blanks the text avatar, failure shows the trimmed name's first
 * character unless the name is blank, and returning false lets Glide finish with its target.
 */
package com.telrenia.android.localnews.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class AvatarUrlLoadListener(private val name: String, private val avatarView: AvatarView) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        avatarView.binding.textAvatar.text = ""
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        if (name.trim().isNotEmpty()) {
            avatarView.binding.textAvatar.text = name.trim().subSequence(0, 1).toString()
        }
        return false
    }
}
