/*
 * Draws a filled rounded rectangle over its bounds and centers an icon on top of it, about one
 * third of the shorter side wide. The primary constructor loads the icon, tinted when a tint
 * resource is given, and builds the background paint. The five-argument constructor also turns a
 * dp radius into the corner radius. Each draw recomputes the icon's bounds from the current
 * bounds, so the icon follows resizes. Alpha and color filter change only the background paint,
 * not the icon.
 */
package app.comment2

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.telrenia.android.localnews.jp.R

class CornerTransform @JvmOverloads constructor(
    context: Context,
    @DrawableRes
    drawableResId: Int = R.drawable.icon_picture_loading,
    @ColorRes
    tint: Int = 0,
    @ColorRes
    bgColor: Int = R.color.c1_1
) :
    Drawable() {

    /**
     * The icon to center, or null when none was loaded.
     */
    private val drawable: Drawable?
    private val paint: Paint
    /**
     * Reused on every draw to hold a float copy of bounds.
     */
    private val rect: RectF
    /**
     * Zero radius (square corners) unless the constructor with a radius sets it.
     */
    private var cornerRadius = 0f

    override fun draw(canvas: Canvas) {
        // Without an icon nothing is drawn, not even the background. Empty bounds also draw
        // nothing.
        if (drawable == null) {
            return
        }
        if (bounds.height() == 0 || bounds.width() == 0) {
            return
        }
        rect.set(bounds)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        val bound = drawable
        if (bound is VectorDrawable) {
            // Example: a 48x24 icon gives ratio 2. In 300x600 bounds the icon spans 300/6 = 50 px
            // on each side of center (100 wide) and is 300/3/2 = 50 tall.
            val ratio: Float = bound.intrinsicWidth / (bound.intrinsicHeight * 1.0f)
            // The shorter side sets the size, so the icon fits in both orientations.
            if (bounds.height() > bounds.width()) {
                bound.setBounds(
                    bounds.centerX() - bounds.width() / 6, bounds.centerY() - (bounds.width() / 3 / ratio).toInt() / 2,
                    bounds.centerX() + bounds.width() / 6, bounds.centerY() + (bounds.width() / 3 / ratio).toInt() / 2
                )
            } else {
                bound.setBounds(
                    bounds.centerX() - bounds.height() / 6, bounds.centerY() - (bounds.height() / 3 / ratio).toInt() / 2,
                    bounds.centerX() + bounds.height() / 6, bounds.centerY() + (bounds.height() / 3 / ratio).toInt() / 2
                )
            }
        } else {
            // Other drawables take their ratio from their intrinsic size too, since their bounds
            // start at zero size and are reset on every draw.
            val ratio: Float = bound.intrinsicWidth / (bound.intrinsicHeight * 1.0f)
            if (bounds.height() > bounds.width()) {
                bound.setBounds(
                    bounds.centerX() - bounds.width() / 6, bounds.centerY() - (bounds.width() / 3 / ratio).toInt() / 2,
                    bounds.centerX() + bounds.width() / 6, bounds.centerY() + (bounds.width() / 3 / ratio).toInt() / 2
                )
            } else {
                bound.setBounds(
                    bounds.centerX() - bounds.height() / 6, bounds.centerY() - (bounds.height() / 3 / ratio).toInt() / 2,
                    bounds.centerX() + bounds.height() / 6, bounds.centerY() + (bounds.height() / 3 / ratio).toInt() / 2
                )
            }
        }
        // Drawn after the rectangle so the icon sits on top.
        drawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because rounded corners and paint alpha can leave see-through
     * pixels.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    init {
        // A tint id above zero loads a mutated copy, so the tint does not reach other users of the
        // same resource. A missing resource is logged and leaves no icon.
        drawable = if (tint > 0) {
            try {
                AppCompatResources.getDrawable(context, drawableResId)?.mutate()
                    ?.apply {
                        DrawableCompat.setTint(this, context.resources.getColor(tint))
                    }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
                null
            }
        } else {
            // Untinted case: a drawableResId of 0 means no icon.
            if (drawableResId == 0) null else ContextCompat.getDrawable(context, drawableResId)
        }
        paint = Paint().apply {
            // bgColor must name a color resource; otherwise getColor throws.
            color = ContextCompat.getColor(context, bgColor)
        }
        rect = RectF()
    }

    /** The same with the background's corners rounded by radiusDp. */
    constructor(context: Context, @DrawableRes drawableResId: Int, @ColorRes tint: Int, @ColorRes bgColor: Int, radiusDp: Int) :
            this(context, drawableResId, tint, bgColor) {
        // Runs after the primary constructor, so it replaces the zero default. Example: radiusDp 8
        // at density 2 gives 16 px corners.
        cornerRadius = radiusDp * context.resources.displayMetrics.density
    }
}
