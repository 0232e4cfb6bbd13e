package util

import android.content.res.ColorStateList
import android.widget.ImageView

/** Tints the image with [color] (a colour value, not a resource id). */
fun ImageView.setImageTint(color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}
