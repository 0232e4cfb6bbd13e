/*
 * A Glide target that shows one news image in the holder's newsImage view, with the placeholder
 * under a translucent ripple while loading. On success it sizes the view to the screen width minus
 * 16dp per side, with the bitmap's aspect ratio. It then scales the bitmap to exactly that size,
 * keeps it on the holder and shows it under the same ripple. Load time is reported once per
 * holder, tracked by its loaded flag.
 */
package app.news.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.util.dpToPx
import app.util.getScreenSize
import app.util.reportImageLoadTime
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NewsImageTarget(val binding: NewsImageViewHolder, val newsId: Long) :
    CustomTarget<Any>() {

    override fun onLoadStarted(placeholder: Drawable?) {
        try {
            val rippleDrawable = RippleDrawable(
                ColorStateList.valueOf(
                    ContextCompat.getColor(binding.binding.newsImage.context, R.color.translucent20)
                ),
                placeholder,
                null
            )
            binding.binding.newsImage.setImageDrawable(rippleDrawable)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        binding.binding.newsImage.setImageDrawable(placeholder)
    }

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {

        // The request must deliver a Bitmap, because this cast sits outside the try and any other
        // resource type throws here.
        val bitmap = resource as Bitmap
        try {
            // loaded stays set on the holder, so later ready callbacks for it do not report again.
            if (!binding.loaded) {
                ImageViewerActivity.reportLoadTime(newsId, binding.index, binding.lastId)
                reportImageLoadTime(newsId, false, 0L, "common", false)
                binding.loaded = true

            }


            // 图片加载成功，重置为100%宽度
            val height = (bitmap.height.toFloat() / bitmap.width.toFloat())
            val layoutParams = binding.binding.newsImage.layoutParams
            val context = binding.binding.newsImage.context
            // Example: an 800×600 bitmap gives a ratio of 0.75. On a 1080px-wide screen at density
            // 3 the view becomes 1080 − 2×48 = 984px wide and 738px high.
            val windowWidth = context.getScreenSize().x - 16.dpToPx() * 2f
            //计算出图片应该有的高度
            val hp = (height * windowWidth).toInt()
            // Only a zero width together with a zero height stops here. A single zero size makes
            // createScaledBitmap throw, and the catch below swallows it.
            if (windowWidth == 0f && hp == 0) {
                return
            }
            layoutParams.height = hp
            layoutParams.width = windowWidth.toInt()

            //需要缩放的宽高
            val w = layoutParams.width
            val h: Int = layoutParams.height
            binding.binding.newsImage.layoutParams = layoutParams

            bitmap.toString()
            binding.bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false)
            val drawable = BitmapDrawable(NewsApplication.appContext().resources, binding.bitmap)

            val rippleDrawable = RippleDrawable(
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.translucent20)),
                drawable,
                null
            )
            binding.binding.newsImage.setImageDrawable(rippleDrawable)

            binding.bitmap.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
