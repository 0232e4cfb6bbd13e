package app.util

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/** Tints an image view's drawable with a colour resource. */
object TintUtils {
    fun tint(view: ImageView, @ColorRes color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, color)))
    }
}

/** Tints an image view's drawable with a colour (not a resource). */
fun ImageView.tintWithColor(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}
