/*
 * Rounds the chosen corners of a centre-cropped image by painting it through a bitmap shader
 * inside a round-rect path. The radius and the four corner flags make one text key, which feeds
 * the disk cache key, equals and hashCode, so images rounded differently are cached apart.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation: centre-crops to the target size and rounds the corners that are switched
 * on by radius pixels; the others stay square.
 */
class RoundedTransform(context: Context, private val radius: Float) : BitmapTransformation() {
    /**
     * Set the corner flags before handing the transform to Glide: they are part of its key, so a
     * later change alters equality and cache lookups.
     */
    var roundTopLeft = false
    var roundTopRight = false
    var roundBottomLeft = false
    var roundBottomRight = false

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        fun r(on: Boolean) = if (on) radius else 0f
        // Path takes an x and a y radius per corner, clockwise from top-left: radius 12 with only
        // the top corners on gives 12,12,12,12,0,0,0,0.
        val radii = floatArrayOf(
            r(roundTopLeft), r(roundTopLeft), r(roundTopRight), r(roundTopRight),
            r(roundBottomRight), r(roundBottomRight), r(roundBottomLeft), r(roundBottomLeft)
        )
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radii, Path.Direction.CW)
        Canvas(result).drawPath(path, paint)
        return result
    }

    private fun key() = "app.util.RoundedTransform($radius,$roundTopLeft,$roundTopRight,$roundBottomLeft,$roundBottomRight)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedTransform && other.key() == key()

    override fun hashCode() = key().hashCode()
}
