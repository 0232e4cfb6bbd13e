/*
 * Ignores progress updates; once ready, hides the image layout and starts autoplay of the video
 * for imageLink on the owning holder.
 */
package app.news.viewholder

import android.view.View
import com.telrenia.android.localnews.widget.webview.video.ProgressCallback

class ImageLoadCallback(
    val owner: FirstParagraphViewHolder,
    val imageLink: String
) : ProgressCallback {
    override fun onProgress(current: Int) {}

    override fun isReady() {
        owner.binding.layoutImage.visibility = View.GONE
        owner.autoPlayVideo(imageLink)
    }
}
