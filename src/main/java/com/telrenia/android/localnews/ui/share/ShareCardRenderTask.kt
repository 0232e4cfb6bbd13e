package com.telrenia.android.localnews.ui.share

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.MediaItemBinding
import com.telrenia.android.localnews.model.News
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref.BooleanRef
import com.bumptech.glide.load.resource.bitmap.CircleCrop as k_2

/**
 * Fills the share card and renders it once the cover, the thumbnail and the QR code are all set.
 * Each of the three arrives asynchronously, in any order.
 */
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
        val renderCompleted = BooleanRef()

        // Renders the share card once the cover, the icon and the QR code are all ready.
        val checkRenderCompletion = Runnable {
            // renderCompleted keeps the render to a single call when later callbacks run this
            // check again.
            if (imageLoaded.element && placeholderLoaded.element && qrCodeGenerated.element && !renderCompleted.element) {
                renderCompleted.element = true
                view.render(activity, news, callback, media, screenSize)
            }
        }

        media.titleText.text = news.getShowMediaName()
        media.sourceText.text = news.showTitle

        activity.lifecycleScope.launch {
            activity.realGetShareUrl(shareSource).apply {
                activity.generateQRCode(this, 300, 300) { bitmap ->
                    media.qrCodeView.setImageBitmap(bitmap)
                }.also {
                    // This flag is set in the also block after generateQRCode returns, not inside
                    // the bitmap lambda.
                    qrCodeGenerated.element = true
                    checkRenderCompletion.run()
                }
            }
        }

        // The appliers go through runOnUiThread so that view writes and flag changes happen on the
        // UI thread.
        ShareAppActivity.loadShareImage(activity, news) { drawable ->
            activity.runOnUiThread(
                ShareImageApplier(
                    drawable, media, news, imageLoaded, activity, checkRenderCompletion
                )
            )
        }

        // The media icon loads separately, and its applier sets placeholderLoaded.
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
