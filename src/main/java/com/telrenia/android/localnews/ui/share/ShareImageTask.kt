/*
 * Produces the QR code for the share link and then signals readiness. It resolves the URL through
 * realGetShareUrl and encodes it with ZXing into a 70dp square bitmap, using high error correction
 * and no margin. It shows the bitmap in the binding's ImageView and sets qrCodeReady. Finally it
 * posts createUriRun so the export gate can check the flags again.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.ui.binding.ShareImageBinding
import java.util.Hashtable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dispatch.ScreenUtils

class ShareImageTask(private val binding: ShareImageBinding,
                     private val qrCodeReady: Ref.BooleanRef,
                     private val activity: ShareAppActivity,
                     private val createUriRun: Runnable,
                     private val shareUrl: String) {
    /**
     * After withContext returns, execution resumes in the caller's context, so call this from a
     * main-thread coroutine for the ImageView update to be legal.
     */
    suspend fun run() {
        val qr = withContext(Dispatchers.IO) {
            val url = withContext(Dispatchers.IO) {
                activity.realGetShareUrl(shareUrl)
            }
            //生成二维码
            var qr: Bitmap? = null
            val width = ScreenUtils.dpToPx(70f)
            try {
                val hints = Hashtable<EncodeHintType, Any>()
                hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
                hints[EncodeHintType.MARGIN] = 0
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, width, hints)
                // The matrix's own dimensions are read back and shadow the requested size, so the
                // bitmap matches what the encoder produced.
                val width = matrix.width
                val height = matrix.height
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        // -0x1000000 is opaque black (0xFF000000) for set modules, and -0x1 is
                        // opaque white (0xFFFFFFFF) for the rest.
                        pixels[offset + x] = if (matrix.get(x, y)) -0x1000000 else -0x1
                    }
                }
                qr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                qr.setPixels(pixels, 0, width, 0, 0, width, height)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            qr
        }
        qr?.let {
            binding.ivQrCode.setImageBitmap(it)
        }
        // The flag is set even when encoding failed and qr is null, so the export is not blocked.
        // The ImageView then keeps whatever it showed before.
        qrCodeReady.element = true
        ShareAppActivity.getHandler(activity).post(createUriRun)
    }
}
