/*
 * Drives a paged image viewer whose pages are either ImageBean pictures or ad slots, chosen per
 * position by model type. A full bind fills a picture page from ImageViewerActivity's bitmap
 * cache, or falls back to the holder's own loading, and may add a looping swipe guide on the
 * starting page. Ad pages stay blank until a partial bind with the "update_ad" payload requests a
 * native ad. Other string payloads hide the spinner or the guide.
 */
package app.city

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.newslist.CloseClick
import app.newslist.ImageViewHolder
import app.newslist.NativeAdViewHolder
import app.ui.binding.PairPanelBinding as ItemAdStyleImageViewerBinding
import app.ui.binding.PhotoLoadingBinding as ItemBigImageViewBinding
import app.util.setThrottledClickListener
import ads.control.AdManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV

/**
 * getItemCount reads the current size of imageModels, which the owner may replace. currentIndex is
 * the only page that can show the guide, and loadImageListener, onClick and activity are handed to
 * each ImageViewHolder.
 */
class ImageAdapter(
    var imageModels: ArrayList<ImageModel>,
    private val loadImageListener: (view: View, url: String) -> Unit,
    private val onClick: (View, Any, NewsFeedTrackEvent) -> Unit,
    private val currentIndex: Int,
    private val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one destroyAction per NativeAdViewHolder, appended in onCreateViewHolder. This class
     * only collects them and never invokes or clears them.
     */
    var adViews = ArrayList<() -> Unit>()

    /**
     * Any model other than ImageBean, such as ImageAd, gets the ad view type.
     */
    override fun getItemViewType(position: Int) =
        if (imageModels[position] is ImageModel.ImageBean) ImageModel.IMAGE_TYPE_IMAGE else ImageModel.IMAGE_TYPE_AD

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Full bind. Ad holders get nothing here, so a new ad page is blank until the update_ad
        // payload arrives.
        when (holder) {
            is NativeAdViewHolder -> {
                // Ads are bound through the "update_ad" payload
            }
            is ImageViewHolder -> {
                val imageModel = imageModels[position]
                // A single image has nothing to swipe to, so it gets no guide. With 5 images and
                // currentIndex 2, only position 2 qualifies.
                val showGuide = imageModels.size != 1 && position == currentIndex
                if (imageModel is ImageModel.ImageBean) {
                    holder.imageIndex = position
                    holder.imageBean = imageModel
                    if (showGuide) {
                        var guideShown = false
                        // If MMKV cannot be read, guideShown stays false and the guide is shown.
                        try {
                            guideShown = MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        if (!guideShown) {
                            // The guide is built in code: full width, centred vertically in
                            // photoRoot, looping forever, and kept in the holder's
                            // loadingAnimation.
                            val guideView = LottieAnimationView(holder.binding.root.context)
                            val params = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.gravity = Gravity.CENTER_VERTICAL
                            guideView.layoutParams = params
                            guideView.setAnimation(R.raw.guide_next_image)
                            guideView.repeatCount = LottieDrawable.INFINITE
                            guideView.playAnimation()
                            holder.loadingAnimation = guideView
                            holder.binding.photoRoot.addView(guideView)
                        } else {
                            // The guide is already marked as seen, so releaseAnimation runs
                            // instead of adding a view.
                            holder.releaseAnimation()
                        }
                    }
                    holder.binding.bigImage.maximumScale = 5.0f
                    // Cover and non-cover pages follow identical steps. A cached bitmap under
                    // cacheKey is shown at once, reported as IMAGE_LOADED for this index, and the
                    // spinner is hidden. Otherwise bindImage loads the picture.
                    if (imageModel.isCover) {
                        val bitmap = ImageViewerActivity.getCachedBitmap(imageModel.cacheKey)
                        // A recycled bitmap cannot be drawn, so it is treated like a cache miss.
                        if (bitmap != null && !bitmap.isRecycled) {
                            holder.binding.bigImage.setImageBitmap(bitmap)
                            holder.onClick(
                                holder.binding.bigImage,
                                holder.imageIndex,
                                NewsFeedTrackEvent.IMAGE_LOADED
                            )
                            holder.binding.imgLoading.visibility = View.GONE
                        } else {
                            holder.bindImage()
                        }
                    } else {
                        val bitmap = ImageViewerActivity.getCachedBitmap(imageModel.cacheKey)
                        if (bitmap != null && !bitmap.isRecycled) {
                            holder.binding.bigImage.setImageBitmap(bitmap)
                            holder.onClick(
                                holder.binding.bigImage,
                                holder.imageIndex,
                                NewsFeedTrackEvent.IMAGE_LOADED
                            )
                            holder.binding.imgLoading.visibility = View.GONE
                        } else {
                            holder.bindImage()
                        }
                    }
                    // A tap on the picture goes to a CloseClick built from this holder, and rapid
                    // repeat taps are throttled.
                    holder.binding.bigImage.setThrottledClickListener(CloseClick(holder))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ImageModel.IMAGE_TYPE_AD) {
            val binding = ItemAdStyleImageViewerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            NativeAdViewHolder(binding).also {
                // Registering at creation puts every ad holder ever made into adViews, including
                // holders RecyclerView later reuses.
                adViews.add(it.destroyAction)
            }
        } else {
            val binding = ItemBigImageViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ImageViewHolder(binding, loadImageListener, onClick, activity)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            when (holder) {
                is NativeAdViewHolder -> {
                    // Only the first payload is checked. The position id comes from the model's
                    // index, so index 3 gives "Picture_List_3".
                    if (payloads[0] is String && payloads[0] == "update_ad") {
                        val imageModel = imageModels[position]
                        if (imageModel is ImageModel.ImageAd) {
                            val positionId = "Picture_List_${imageModel.index}"
                            // Any ad already in this slot is destroyed before the new request, so
                            // a rebind does not leave the old ad alive.
                            holder.nativeAd?.destroy()
                            // When ads must be hidden, nativeAd becomes null and the slot stays
                            // empty.
                            holder.nativeAd = if (AdManager.shouldHideAds()) {
                                null
                            } else {
                                AdManager.showNativeAd(
                                    holder.binding.layoutAd,
                                    positionId,
                                    R.layout.layout_ad_native_image
                                )
                            }
                        }
                    }
                }
                is ImageViewHolder -> {
                    // "load_cover_done" hides the spinner and "hide_guide" releases the guide.
                    // Other strings and non-string payloads are ignored.
                    if (payloads[0] is String) {
                        if (payloads[0] == "load_cover_done") {
                            holder.binding.imgLoading.visibility = View.GONE
                        }else if (payloads[0] == "hide_guide") {
                            holder.releaseAnimation()
                        }
                    }
                }
            }
        } else {
            // With no payload, RecyclerView's default forwards to the full two-argument
            // onBindViewHolder above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount() = imageModels.size
}
