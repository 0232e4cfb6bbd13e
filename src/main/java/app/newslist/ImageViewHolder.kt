/*
 * Loads one image into a list row with Glide. On the first bind it builds a placeholder of a
 * coloured background with a centred loading icon, and it reuses that placeholder later. imageBean
 * and imageIndex must be set before bindImage, and with no imageBean nothing loads.
 * ImageLoadListener reports the result. On failure, cover images go to loadImageListener with
 * their url, while other images report a load event and IMAGE_LOAD_FAIL through onClick. On
 * success, non-cover images report show and load-time events, every image reports IMAGE_LOADED,
 * and imgLoading is hidden.
 */
package app.newslist

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.PhotoLoadingBinding
import app.util.getScreenSize
import app.util.dpToPx
import app.util.reportImageLoadEvent
import app.util.reportImageLoadTime
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageViewHolder(
    val binding: PhotoLoadingBinding,
    val loadImageListener: (View, String) -> Unit,
    val onClick: (View, Any, NewsFeedTrackEvent) -> Unit,
    val activity: Activity
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lottie view that releaseAnimation stops, strips of listeners and removes from photoRoot.
     */
    var loadingAnimation: LottieAnimationView? = null
    /**
     * Cached placeholder, null until the first bind builds it, and still null if the loading icon
     * cannot be loaded.
     */
    var placeholderDrawable: LayerDrawable? = null
    var imageBean: ImageModel.ImageBean? = null
    /**
     * Position sent through onClick with each load result; it is separate from imageBean.index.
     */
    var imageIndex = 0

    fun bindImage() {
        val imageBean = imageBean ?: return
        // Taken before the request is built, so the reported times cover the whole Glide load.
        val startTime = System.currentTimeMillis()
        if (imageBean != null) {
            val glide = Glide.with(NewsApplication.INSTANCE).load(imageBean.imageUrl)
            var loadingDrawable = placeholderDrawable
            if (loadingDrawable == null) {
                val context = binding.root.context
                val loadingImage = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
                if (loadingImage != null) {
                    // Usable width is the screen width less 16dp on each side.
                    val screenWidth: Float = context.getScreenSize().x - (16.dpToPx() * 2f)
                    val bgDrawable = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(context, R.color.image_place_holder))
                    }
                    // Centre the loading icon over the placeholder background
                    val topInset = (screenWidth / 1.7826f - 80.dpToPx()) / 2
                    // Example: with a usable width of 1000 px and 80dp equal to 240 px, topInset
                    // is (1000 / 1.7826 - 240) / 2, about 160, and leftInset is (1000 - 240) / 2 =
                    // 380, truncated to whole pixels below.
                    val leftInset = (screenWidth - 80.dpToPx()) / 2
                    loadingDrawable = LayerDrawable(arrayOf(bgDrawable, loadingImage)).apply {
                        // Only layer 1, the icon, is inset; layer 0, the background, keeps the
                        // drawable's full bounds.
                        setLayerInset(
                            1,
                            leftInset.toInt(),
                            topInset.toInt(),
                            leftInset.toInt(),
                            topInset.toInt()
                        )
                    }
                    // Later binds reuse this drawable, so its insets stay based on the screen size
                    // read on the first bind.
                    placeholderDrawable = loadingDrawable
                }
            }
            // When the loading icon could not be loaded, the plain image_loading resource is the
            // placeholder.
            if (loadingDrawable == null) {
                glide.placeholder(R.drawable.image_loading)
            } else {
                glide.placeholder(loadingDrawable)
            }
            // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's
            // disk cache.
            glide.diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(
                    ImageLoadListener(
                        imageBean,
                        this,
                        startTime
                    )
                )
                .into(binding.bigImage)
        }
    }

    /**
     * Listeners are removed before cancelling so cancel callbacks do not run, and removeView is
     * called only while the view is still a child of photoRoot.
     */
    fun releaseAnimation() {
        loadingAnimation?.let {
            it.removeAllAnimatorListeners()
            it.cancelAnimation()
            if (binding.photoRoot.indexOfChild(it) != -1) {
                binding.photoRoot.removeView(it)
            }
        }
    }

    /**
     * Created per bind, so each result is reported against the imageBean and start time of the
     * request that produced it.
     */
    class ImageLoadListener(
        private val imageBean: ImageModel.ImageBean,
        private val owner: ImageViewHolder,
        private val startTime: Long
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            if (imageBean.isCover) {
                // Cover failures skip the failure event and pass the url, or an empty string when
                // it is null.
                owner.loadImageListener(owner.binding.bigImage, imageBean.url.orEmpty())
            } else {
                reportImageLoadEvent(startTime, 0, "common", false)
                owner.onClick.invoke(
                    owner.binding.bigImage,
                    owner.imageIndex,
                    NewsFeedTrackEvent.IMAGE_LOAD_FAIL
                )
            }
            // Returning true marks the failure as handled, so Glide sets no error drawable on the
            // target.
            return true
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            if (!imageBean.isCover) {
                ImageViewerActivity.reportImageShow(startTime, imageBean.index, imageBean.newsId)
                reportImageLoadTime(startTime, false, 0L, "common", false)
            }
            owner.onClick.invoke(
                owner.binding.bigImage,
                owner.imageIndex,
                NewsFeedTrackEvent.IMAGE_LOADED
            )
            owner.binding.imgLoading.visibility = View.GONE
            // Returning false lets Glide place the drawable into bigImage as usual.
            return false
        }
    }

}
