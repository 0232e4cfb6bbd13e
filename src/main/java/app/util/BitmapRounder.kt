/*
 * Copies a bitmap into a new ARGB_8888 bitmap of the same size with its corners rounded at a fixed
 * radius, leaving the pixels outside the rounded shape transparent.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

object BitmapRounder {
    fun roundCorners(originalBitmap: Bitmap): Bitmap {
        val width = originalBitmap.width
        val height = originalBitmap.height
        val roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) // 创建一个新的 Bitmap

        val canvas = Canvas(roundedBitmap)
        val paint = Paint()
        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)

        // 圆角半径
        val roundPx = 14f

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0) // 设置透明背景
        // The radius is 14 pixels whatever the density or bitmap size. This rounded fill uses the
        // default black paint and lies under the bitmap, so it shows only where source pixels are
        // transparent.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        val path = Path()
        path.addRoundRect(rectF, roundPx, roundPx, Path.Direction.CW)

        // Clipping to the same rounded path limits the bitmap draw to that shape, so the corners
        // stay transparent.
        canvas.clipPath(path)
        canvas.drawBitmap(originalBitmap, rect, rect, paint)

        return roundedBitmap
    }
}
