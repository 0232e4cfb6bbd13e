package app.util

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R

object ColorUtils {
    /**
     * Loaded on the first applyPayColor call and then kept, whereas randomColors is read when the
     * object initialises.
     */
    var payColors: IntArray? = null

    val randomColors =
        NewsApplication.getApplication().resources.getIntArray(R.array.random_colors)

    /** The random colour for a position, cycling through random_colors; null when there are none. */
    fun getCurrentColor(position: Int): Int? =
        if (randomColors.isEmpty()) null else randomColors[Math.floorMod(position, randomColors.size)]

    // Picks a pay color by cycling through the array with the given index
    fun applyPayColor(dra: Drawable?, topicId: Int) {
        dra ?: return
        if (payColors == null) {
            payColors =
                NewsApplication.getApplication().resources.getIntArray(R.array.pay_colors)
        }
        payColors?.let {
            // An empty array would make the modulo below divide by zero, so nothing is tinted.
            if (it.isEmpty()) {
                return
            }

            // Index wraps around: with 5 colors, topicId 7 picks index 2. topicId must be
            // non-negative, since % keeps the sign.
            val color = it[topicId % it.size]
            tintDrawable(color, dra)
        }
    }

    /** Tints a view's background drawable, as tintDrawable does. */
    fun setBackgroundColor(color: Int, background: Drawable) = tintDrawable(color, background)

    fun tintDrawable(i: Int, background: Drawable) {
        val valueOf = ColorStateList.valueOf(i)
        // Drawables of any other type are left untouched.
        when (background) {
            is ShapeDrawable -> {
                background.paint.color = i
            }
            is GradientDrawable -> {
                background.setColor(valueOf)
            }
            is ColorDrawable -> {
                background.color = i
            }
        }
    }

}
