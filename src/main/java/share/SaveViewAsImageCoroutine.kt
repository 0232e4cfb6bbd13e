/*
 * Renders a view into a PNG file on the IO dispatcher and reports success as a Boolean. Width and
 * height are polled until both are positive or the retry limit is reached, and then the view is
 * drawn onto an ARGB bitmap. With a positive sizeRatio, that drawing is scaled to fit, centered,
 * on a black canvas of that aspect ratio before compression. Any throwable is logged and yields
 * false, including file errors.
 */
package share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import android.view.View
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * sizeRatio is width to height; a zero or negative part skips reshaping and saves the view at its
 * own size. An existing file is overwritten.
 */
internal suspend fun saveViewAsImage(viewParam: View, sizeRatio: Pair<Int, Int>, file: File): Boolean =
    withContext(Dispatchers.IO) {
        try {
            val view = viewParam
            var tryCount = 0
            var viewWidth = try {
                view.width
            } catch (t: Throwable) {
                Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 -1")
                0
            }
            var viewHeight = try {
                view.height
            } catch (t: Throwable) {
                0
            }
            Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高-1 view.width=$viewWidth, view.height=$viewHeight")
            if (viewWidth > 0 && viewHeight > 0 || tryCount >= 5) {
            } else {
                // Layout may not be done yet: retry once a second, at most five times
                tryCount++
                delay(1000)
                do {
                    viewWidth = try {
                        view.width
                    } catch (t: Throwable) {
                        Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 tryCount=$tryCount")
                        0
                    }
                    viewHeight = try {
                        view.height
                    } catch (t: Throwable) {
                        Log.e("ShareImage", "ShareImage saveViewAsImage 高异常 tryCount=$tryCount")
                        0
                    }
                    Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高 tryCount=$tryCount view.width=$viewWidth, view.height=$viewHeight")
                    // At most six reads happen in total: one before the loop and then one at each
                    // tryCount from 1 to 5, with about five seconds of waiting.
                    if (viewWidth > 0 && viewHeight > 0 || tryCount >= 5) {
                        break
                    } else {
                        tryCount++
                        delay(1000)
                    }
                } while (true)
            }
            // The loop can end by hitting the limit with a zero size, so the size is checked again
            // here.
            if (viewWidth > 0 && viewHeight > 0) {
                var bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
                val c = Canvas(bitmap)
                view.draw(c)

                if (sizeRatio.first > 0 && sizeRatio.second > 0) {
                    val tw = bitmap.width
                    // The target keeps the captured width and derives its height by integer math,
                    // e.g. 1080 wide with a ratio of 16 to 9 gives 1080*9/16 = 607.
                    val th = tw * sizeRatio.second / sizeRatio.first

                    val newBitmap = Bitmap.createBitmap(tw, th, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(newBitmap)
                    canvas.drawColor(Color.BLACK)

                    val oldWidth = bitmap.width
                    val oldHeight = bitmap.height
                    val newWidth = tw
                    val newHeight = th

                    var ratio = 1.0f
                    // Fit inside: a source with a wider aspect than the target is scaled to the
                    // target width, otherwise to its height. For a 1080x1920 view and a ratio of 1
                    // to 1, 0.5625 is not above 1.0, so ratio = 1080/1920 = 0.5625.
                    ratio = if (oldWidth.toFloat() / oldHeight > newWidth.toFloat() / newHeight) {
                        newWidth / oldWidth.toFloat()
                    } else {
                        newHeight / oldHeight.toFloat()
                    }

                    val scaleWidth = (ratio * oldWidth).toInt()
                    val scaleHeight = (ratio * oldHeight).toInt()

                    // In that example, scaleWidth 607 gives left = (1080-607)/2 = 236.5 and top =
                    // 0, leaving black bars on the sides.
                    val left = (newWidth - scaleWidth) / 2f
                    val top = (newHeight - scaleHeight) / 2f

                    val paint = Paint().apply {
                        isAntiAlias = true
                        isFilterBitmap = true
                    }
                    canvas.drawBitmap(bitmap, null, RectF(left, top, left + scaleWidth,
                        top + scaleHeight), paint)
                    bitmap = newBitmap
                }
                
                FileOutputStream(file).use { outStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
                    outStream.flush()
                }
                true
            } else {
                Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高失败 tryCount=$tryCount view.width=$viewWidth, view.height=$viewHeight")
                false
            }
        } catch (t: Throwable) {
            Log.e("ShareImage", "ShareImage saveViewAsImage ERR:" + ThrowableLogHelper.exception(t))
            false
        }
    }
