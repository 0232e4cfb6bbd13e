/*
 * Turns a content Uri into a downscaled, EXIF-rotated, watermarked JPEG file kept under a byte
 * limit, and also loads bitmaps synchronously through Glide. Compression opens the Uri three
 * times: once for EXIF, once for bounds and once for pixels, so the Uri must be readable
 * repeatedly. The Glide loaders call get() on the submitted request, which blocks the calling
 * thread until the bitmap is ready. Any error in a loader yields null.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.jp.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

object ImageUtils {
    var tempPath: String = ""
    // the app-folder path a picture was last saved to (shown in the saved tip)
    var mSaveAppInnerPath: String = ""

    /**
     * Always returns outputFile itself. On any thrown error the file is deleted first, and if
     * decoding gives no bitmap nothing is written, so callers must check that the file exists.
     */
    fun compressImageToFile(context: Context, imageUri: Uri, targetWidth: Int, targetHeight: Int, maxFileSize: Int, outputFile: File): File {
        var fos: FileOutputStream? = null
        try {
            //旋转角度
            val digree = readExifRotation(context, imageUri)
            //图片压缩
            val options = BitmapFactory.Options().apply {
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                inJustDecodeBounds = true  // 仅获取图片尺寸
            }
            // If the stream cannot be opened, this block is skipped and inJustDecodeBounds stays
            // true. The second decode then returns no bitmap, and the method returns without
            // writing.
            context.contentResolver.openInputStream(imageUri)?.use {
                BitmapFactory.decodeStream(it, null, options)
                // 计算合适的inSampleSize
                options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight)
                // 设置实际加载图片
                options.inJustDecodeBounds = false
            }
            // 第二次扫描，开始真正解码图片
            var bitmap: Bitmap? = context.contentResolver.openInputStream(imageUri)?.use {
                // RGB_565 drops alpha and uses 2 bytes per pixel instead of 4.
                options.inPreferredConfig = Bitmap.Config.RGB_565 // 减少内存占用
                BitmapFactory.decodeStream(it, null, options)
            }
            //旋转
            if (digree != 0 && bitmap != null) {
                val matrix = Matrix()
                matrix.postRotate(digree.toFloat())
                // The rotation matrix swaps width and height for 90 and 270 degrees. The unrotated
                // source is recycled once the copy exists.
                val bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                bitmap.recycle()
                bitmap = bmp
            }
            if (bitmap == null) {
                return outputFile
            }
            // 强制转换为 RGB_565 格式
            val bmp = bitmap.copy(Bitmap.Config.RGB_565, true)
            bitmap.recycle()
            //水印
            val canvas = Canvas(bmp)
            canvas.drawBitmap(bmp, 0F, 0F, null)
            //水印图
            val wm = ContextCompat.getDrawable(context, R.drawable.icon_picture_watermark)
            // The watermark is a square one tenth of the shorter side: a 1080x1920 image gets a
            // 108px mark.
            val wmSize = min(bmp.width, bmp.height) / 10
            val wmBmp = Bitmap.createBitmap(wmSize, wmSize, Bitmap.Config.ARGB_8888)
            //水印坐标
            val wmX = (bmp.width - wmBmp.width - 8f.dp.toInt()).toFloat()
            val wmY = (bmp.height - wmBmp.height - 8f.dp.toInt()).toFloat()
            canvas.drawBitmap(wmBmp, wmX, wmY, null)
            //水印画布
            val publicCanvas = Canvas(wmBmp)
            // A missing drawable throws here, which lands in the catch and deletes the output
            // file.
            wm!!.setBounds(0, 0, publicCanvas.width, publicCanvas.height)
            wm.draw(publicCanvas)
            //画水印
            canvas.drawBitmap(wmBmp, wmX, wmY, null)
            //保存文件
            if (!outputFile.exists()) {
                FileUtils.createOrExistsFile(outputFile)
            }
            var quality = 100
            fos = FileOutputStream(outputFile)
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            // 文件过大时降低质量重新写入
            while (outputFile.length() > maxFileSize) {
                fos?.flush()
                fos?.close()
                quality -= 10
                // Reopening the stream truncates the file, so each pass replaces the previous
                // attempt instead of appending to it.
                fos = FileOutputStream(outputFile)
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            }
            fos?.flush()
        } catch (e: Throwable) {
            e.printStackTrace()
            //有错,删
            FileUtils.delete(outputFile)
        } finally {
            fos?.close()
        }
        return outputFile
    }

    /**
     * Picks the smallest whole downscale factor that brings both sides within the request. For
     * 4000x3000 and a 1000x1000 request, the ratios are ceil(4.0)=4 and ceil(3.0)=3, so the result
     * is 4. An image already within bounds keeps 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        val (width, height) = options.run { outWidth to outHeight }
        if (width > reqWidth || height > reqHeight) {
            val widthRatio = ceil(width.toDouble() / reqWidth.toDouble()).toInt()
            val heightRatio = ceil(height.toDouble() / reqHeight.toDouble()).toInt()
            inSampleSize = max(1, max(widthRatio, heightRatio))
        }
        return inSampleSize
    }

    @Throws(IOException::class)
    fun readExifRotation(context: Context, imageUri: Uri): Int {
        var degree = 0
        // A null stream yields a null orientation, which matches no branch and leaves the degree
        // at 0. Flips and normal orientation also give 0.
        context.contentResolver.openInputStream(imageUri).use { input ->
            val exifOrientation = input?.let {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
            when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        }
        return degree
    }

    fun loadPushPlaceholder(context: Context): Bitmap? {
        return try {
            // Loads the placeholder at its original size, with no scaling.
            Glide.with(context).asBitmap().load(R.drawable.ic_hot_push).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun loadUrlBitmap(context: Context, url: String, w: Int, h: Int): Bitmap? {
        return try {
            Glide.with(context).asBitmap().load(url).submit(w, h).get()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun loadRoundedBitmap(context: Context, path: String, w: Int, h: Int): Bitmap? {
        return try {
            // A corner radius of 45dp is converted to pixels by the dp extension and applied to
            // all four corners below.
            val corner = 45f.dp
            val logo = context.let { ctx ->
                val transformation = RoundedTransform(ctx, corner).apply {
                    roundTopLeft = true
                    roundTopRight = true
                    roundBottomLeft = true
                    roundBottomRight = true
                }
                Glide.with(ctx).asBitmap().load(path).apply(RequestOptions().transform(transformation)).submit(w, h).get()
            }
            logo
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
