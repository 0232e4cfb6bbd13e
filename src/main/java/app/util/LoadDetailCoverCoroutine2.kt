/*
 * Puts a decoded cover bitmap into an ImageView on the main thread. Video news gets the plain
 * bitmap, and other news gets a ripple over a scaled copy.
 */
package app.util

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDetailCoverCoroutine2(view: ImageView, bitmap: Bitmap, news:News) {
    val bitmapDrawable = BitmapDrawable(view.context.resources, bitmap)
    withContext(Dispatchers.Main) {
        // If scaling returns null for non-video news, the view keeps whatever image it had.
        val scaledDrawable = scaleBitmapDrawable(view, bitmap)
        if (news.isVideoNews) {
            view.setImageDrawable(bitmapDrawable)
        } else if (scaledDrawable != null) {
            // The ripple uses the translucent20 color over the scaled drawable, with no mask
            // layer.
            val rippleDrawable = RippleDrawable(
                android.content.res.ColorStateList.valueOf(
                    ContextCompat.getColor(view.context, com.telrenia.android.localnews.jp.R.color.translucent20)
                ),
                scaledDrawable,
                null
            )
            view.setImageDrawable(rippleDrawable)
        }
    }
}
