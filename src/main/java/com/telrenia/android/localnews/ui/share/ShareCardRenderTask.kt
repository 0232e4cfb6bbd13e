/*
 * Fills the share card with the news's texts, cover image, media icon and a QR code of its share
 * link, then saves the card as a PNG and hands the file and its content Uri to the caller. The
 * three images arrive independently: the QR code comes from a coroutine, and the cover and icon
 * come from image loads applied on the UI thread. Each one sets its own flag and runs a shared
 * check. Only the call that finds all three flags set renders, so the card is saved once and only
 * after every part is drawn.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import app.language.LanguageManager
import app.util.showLoadingView
import com.blankj.utilcode.util.FileUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import app.ui.binding.MediaItemBinding
import com.telrenia.android.localnews.model.News
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref.BooleanRef
import com.bumptech.glide.load.resource.bitmap.CircleCrop as k_2

class ShareCardRenderTask(
      private val media: MediaItemBinding,
      private val news: News,
      private val activity: ShareAppActivity,
      private val view: View,
      private val callback: (file: File, destinationUri: Uri) -> Unit,
      private val screenSize: Pair<Int, Int>,
      private val shareSource: String
) : Runnable {

    override fun run() {
        val imageLoaded = BooleanRef()
        val placeholderLoaded = BooleanRef()
        val qrCodeGenerated = BooleanRef()
        // Guards against a second render if the check runs again after all three flags are set.
        val renderCompleted = BooleanRef()

        // Renders the share card once the cover, the icon and the QR code are all ready.
        val checkRenderCompletion = Runnable {
            if (imageLoaded.element && placeholderLoaded.element && qrCodeGenerated.element && !renderCompleted.element) {
                renderCompleted.element = true
                view.render(activity, news, callback, media, screenSize)
            }
        }

        media.titleText.text = news.getShowMediaName()
        media.sourceText.text = news.showTitle

        activity.lifecycleScope.launch {
            activity.realGetShareUrl(shareSource).apply {
                // generateQRCode calls its block synchronously, so the bitmap is already on the
                // view when the also block marks the QR code ready. An unencodable link gives a
                // null bitmap, which still counts as ready.
                activity.generateQRCode(this, 300, 300) { bitmap ->
                    media.qrCodeView.setImageBitmap(bitmap)
                }.also {
                    qrCodeGenerated.element = true
                    checkRenderCompletion.run()
                }
            }
        }

        // The cover result, null on failure, is applied by ShareImageApplier on the UI thread,
        // which sets imageLoaded.
        ShareAppActivity.loadShareImage(activity, news) { drawable ->
            activity.runOnUiThread(
                ShareImageApplier(
                    drawable, media, news, imageLoaded, activity, checkRenderCompletion
                )
            )
        }

        // The media icon is circle-cropped and applied by PlaceholderImageApplier, which sets
        // placeholderLoaded.
        Glide.with(activity).asDrawable().load(news.getShowMediaUrl())
            .transform(k_2())
            .listener(
                ShareAppActivity.createImageTarget(activity) { drawable ->
                    activity.runOnUiThread(
                        PlaceholderImageApplier(
                            placeholderLoaded, drawable, media, activity, checkRenderCompletion
                        )
                    )
                }
            ).submit()

    }

}

/** The card's QR code view (media_item's qr_code). */
private val MediaItemBinding.qrCodeView: ImageView
    get() = root.findViewById(R.id.qr_code)

/** Draws [url] as a black-on-white QR code of the given size and hands it on (null when it cannot be encoded). */
internal fun ShareAppActivity.generateQRCode(url: String, width: Int, height: Int, block: (Bitmap?) -> Unit) {
    val bitmap = try {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 0)
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints)
        // Pixels are row-major: index i maps to x = i % width and y = i / width, so with width
        // 300, index 301 reads cell (1, 1).
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) -0x1000000 else -0x1
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    block(bitmap)
}

/**
 * Saves the filled card (this view) as the news's share image and hands its file and Uri to
 * [callback]; a failed save shows the failure and leaves no file.
 */
private fun View.render(
    activity: ShareAppActivity,
    news: News,
    callback: (file: File, destinationUri: Uri) -> Unit,
    media: MediaItemBinding,
    screenSize: Pair<Int, Int>
) {
    val view = this
    activity.lifecycleScope.launch {
        // The name is keyed by news and language, so newsId 42 in "en" gives share_img_42_en.png.
        // Sharing the same news again in one language overwrites that file.
        val file = File(File(activity.cacheDir, "temp_share_image"), "share_img_${news.newsId}_${LanguageManager.languageCode}.png")
        // File creation and the image write run on the IO dispatcher, and the result is handled
        // back on the lifecycle scope's main thread.
        val saved = withContext(Dispatchers.IO) {
            FileUtils.createOrExistsFile(file)
            ShareAppActivity.saveViewAsImage(activity, view, file, screenSize)
        }
        if (saved) {
            // The authority packageName + ".fileprovider" must match the app's declared
            // FileProvider, or getUriForFile throws.
            callback(file, FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file))
        } else {
            showLoadingView(R.string.App_Share_Image_Fail)
            FileUtils.delete(file)
        }
    }
}
