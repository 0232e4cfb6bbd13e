/*
 * Loads a news cover with Glide, trying orgImgUrl first and falling back to imgUrl. It returns the
 * image center-cropped to width by height with rounded corners, or null if neither URL loads.
 * Glide's submit().get() blocks until the load finishes, so this must run off the main thread.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News

suspend fun newsCoverBitmapCoroutine(
    news: News,
    context: Context,
    width: Int,
    height: Int,
    cornerRadius: Float
): Bitmap? {
    var thumbnail: Bitmap? = null
    if (news.orgImgUrl.isNotEmpty()) {
        // Any failure is printed and leaves thumbnail null, so the imgUrl fallback still runs.
        try {
            thumbnail = Glide.with(context).asBitmap().load(news.orgImgUrl)
                .submit(width, height).get()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    if (thumbnail == null && news.imgUrl.isNotEmpty()) {
        try {
            thumbnail =
                Glide.with(context).asBitmap().load(news.imgUrl).submit(width, height).get()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    if (thumbnail != null) {
        val roundedRadius = cornerRadius
        val originalWidth = thumbnail.width
        val originalHeight = thumbnail.height

        val scaleX = width.toFloat() / originalWidth
        val scaleY = height.toFloat() / originalHeight
        // The larger scale makes the image cover the whole target. Example: a 200x100 source into
        // 100x100 gives scaleX 0.5 and scaleY 1.0, so scale is 1.0. The image stays 200x100 and
        // xOffset is 50, which crops columns 50 to 150.
        val scale = maxOf(scaleX, scaleY)
        val newWidth = (originalWidth * scale).toInt()
        val newHeight = (originalHeight * scale).toInt()

        val scaledBitmap = Bitmap.createScaledBitmap(thumbnail, newWidth, newHeight, false)
        val cropRect: Rect
        if (scaleX < scaleY) {
            val xOffset = (newWidth - width) / 2
            cropRect = Rect(xOffset, 0, xOffset + width, height)
        } else {
            val yOffset = (newHeight - height) / 2
            cropRect = Rect(0, yOffset, width, yOffset + height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The shader draws scaledBitmap from the canvas origin. Shifting by the crop offset makes
        // cropRect land at 0,0 to width,height in the output.
        canvas.translate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
        val paint = Paint().apply {
            shader = BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(
            RectF(cropRect),
            roundedRadius,
            roundedRadius,
            paint
        )
        return bitmap
    }
    return null
}
