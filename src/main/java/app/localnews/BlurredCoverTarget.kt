/*
 * Glide target that turns a loaded bitmap into a blurred cover for the listen-news dialog's
 * header, then loads the avatar photo. The bitmap is stretched to the dialog's cover size, shrunk
 * to an eighth, blurred with a RenderScript intrinsic and shown in badgeImage. The avatar load
 * runs after that step whether or not the blur ran.
 */
package app.localnews

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.Glide
import app.comment2.CornerTransform
import app.ui.binding.ProfileHeaderBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.jp.R

private class BlurredCoverTarget(
    private val fragment: ListenNewsPlayDialog,
    private val binding: ProfileHeaderBinding,
    private val photoUrl: String?
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // With no measured cover size (either side 0), the blur step is skipped and badgeImage is
        // left as it was.
        if (fragment.coverWidth > 0 && fragment.coverHeight > 0) {
            val scaledBitmap = Bitmap.createScaledBitmap(
                resource,
                fragment.coverWidth,
                fragment.coverHeight,
                false
            )
            // Shrinking first makes the blur cheaper and softer once the image is stretched back
            // over the view. For example, a 720x400 cover becomes 90x50.
            val smallBitmap = Bitmap.createScaledBitmap(
                scaledBitmap,
                scaledBitmap.width.div(8f).toInt(),
                scaledBitmap.height.div(8f).toInt(),
                false
            )
            val blurred = Bitmap.createBitmap(smallBitmap)

            // The RenderScript context is destroyed right after the result is copied out, so a
            // fresh one is made for each image.
            val rs = RenderScript.create(fragment.context)
            val input = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn = Allocation.createFromBitmap(rs, smallBitmap)
            val tmpOut = Allocation.createFromBitmap(rs, blurred)
            input.setInput(tmpIn)
            input.forEach(tmpOut)
            tmpOut.copyTo(blurred)
            rs.destroy()
            binding.badgeImage.setImageBitmap(blurred)
        }
        Glide.with(binding.avatarImage)
            .load(photoUrl)
            .transform(
                CornerTransform(
                    binding.avatarImage.context,
                    borderColor = R.color.bg_listen_news_dialog_cover
                )
            )
            .into(binding.avatarImage)
    }
}
