/*
 * Draws one yellow rounded bar on a transparent 80dp by 4dp bitmap, from barX to barX + barWidth
 * across the full height.
 */
package app.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.dispatch.ScreenUtils

suspend fun dayWeatherBarCoroutine(
    barX: Float,
    barWidth: Float
): Bitmap {
    val width = ScreenUtils.dp(80f)
    val height = ScreenUtils.dp(4f)
    val barY = 0f
    val cornerRadius = ScreenUtils.dp(7f).toFloat()

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#F4C315")
    }

    // The coordinates are pixels, and any part past the 80dp width is clipped by the bitmap
    // bounds.
    canvas.drawRoundRect(barX, barY, barX + barWidth, height.toFloat(), cornerRadius, cornerRadius, barPaint)
    return bitmap
}
