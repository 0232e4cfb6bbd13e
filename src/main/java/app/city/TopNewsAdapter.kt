/*
 * Renders a list of TopNewsModel entries. Each subtype gets its own layout and holder.
 * getItemViewType returns the layout resource id, and onCreateViewHolder switches on that id to
 * inflate the matching binding. A full bind fills every field, while a bind with payloads only
 * refreshes read state, or rebinds TopNews rows. lastAdPositionId is shared by bind and recycle,
 * so the same ad position is not loaded twice while its holder is alive.
 */
package app.city

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.newslist.AdSmallHolder
import app.newslist.BottomHolder
import app.news.list.HottestNewsViewHolder
import app.news.list.ItemClick
import app.news.list.NewsFeedTrackEvent
import app.newslist.ClickRouterTwo
import app.newslist.SearchTopNewsViewHolder
import app.news.list.SourceClickListener
import app.news.list.TopNewsViewHolder
import app.dorriza.TopDorriZaCallback
import app.ui.binding.BottomCommonBinding
import app.ui.binding.ItemTopNewsForSearchBinding as CardItemBinding
import app.ui.binding.ItemAdStyleSmallBinding
import app.ui.binding.ItemHottestNewsBinding as NewsCardBinding
import app.ui.binding.NewsItemBinding2 as NewsItemBinding
import app.comment2.CornerTransform
import app.util.ImageLoadListener
import app.util.loadDetailImage
import app.util.loadFailedNewsIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.model.CONTENT_TYPE_IMAGE
import com.telrenia.android.localnews.model.CONTENT_TYPE_PURE_TEXT
import com.telrenia.android.localnews.model.CONTENT_TYPE_VIDEO_WITH_COVER
import com.telrenia.android.localnews.model.CONTENT_TYPE_VIDEO_WITHOUT_COVER
import com.telrenia.android.localnews.model.CONTENT_TYPE_VOICE_WITH_COVER
import com.telrenia.android.localnews.model.CONTENT_TYPE_VOICE_WITHOUT_COVER
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity

class TopNewsAdapter(
    private val context: Context,
    private val onClickLister: (View, Any?, NewsFeedTrackEvent) -> Unit,
    private val onFailLoadImage: (View, Any?, NewsFeedTrackEvent) -> Unit
) : ListAdapter<TopNewsModel, RecyclerView.ViewHolder>(TopDorriZaCallback()) {

    /**
     * Holds the positionId of the most recently loaded small ad. An empty string means no ad is
     * loaded. onViewRecycled resets it, so the next bind of an ad row loads again.
     */
    private var lastAdPositionId: String = ""

    /**
     * The layout id doubles as the view type, so no separate constant table is needed. Any subtype
     * not listed yields 0, and onCreateViewHolder's else branch turns that into a
     * TopNewsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TopNewsModel.HottestNews -> R.layout.item_hottest_news
            is TopNewsModel.TopNews -> R.layout.item_news_stylel_normal
            is TopNewsModel.SearchTopNews -> R.layout.item_top_news_for_search
            is TopNewsModel.SmallAdItem -> R.layout.item_ad_style_small
            is TopNewsModel.BottomItem -> R.layout.item_bottom_common
            else -> 0
        }
    }

    /**
     * Full bind. BottomItem has no branch here, because its holder gets its click callback at
     * construction.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (item is TopNewsModel.HottestNews) {
            (holder as HottestNewsViewHolder).apply {
                val news = item.news
                binding.newsTitle.text = news.title
                binding.sourceName.text = news.mediaName
                updateReadStatus(news)

                requestManager.load(news.mediaIconUrl)
                    .placeholder(R.drawable.menu_icon_bg)
                    .into(binding.sourceIcon)

                // The browser display mode is read from the default MMKV store, with MODE_HALF as
                // the default. If the read throws, the exception is discarded and MODE_HALF is
                // used, so binding never fails on this value.
                val browserMode = try {
                    MMKV.defaultMMKV().decodeInt("browser_mode_key_jp", BrowserModeActivity.MODE_HALF)
                } catch (e: Exception) {
                    e.toString()
                    BrowserModeActivity.MODE_HALF
                }
                when (news.contentType) {
                    CONTENT_TYPE_PURE_TEXT -> hideImage()
                    CONTENT_TYPE_IMAGE, CONTENT_TYPE_VIDEO_WITH_COVER, CONTENT_TYPE_VOICE_WITH_COVER -> {
                        // MODE_NO suppresses images even for news that has a cover.
                        if (browserMode == BrowserModeActivity.MODE_NO) {
                            hideImage()
                        } else {
                            binding.newsImageView.isVisible = true
                            binding.withoutImageTop1.isVisible = false

                            val imgImage: ShapeableImageView? = binding.newsImage
                            val imgVideo: AppCompatImageView? = binding.imgVideo

                            // The labelled run lets each early exit leave just the image-loading
                            // block. The click listeners below still get attached.
                            run loadImage@{
                                if (imgImage == null) return@loadImage
                                // When neither URL is present, both the image and its type badge
                                // are hidden. Only an empty imgUrl with an empty orgImgUrl hits
                                // this case.
                                if (TextUtils.isEmpty(news.orgImgUrl) && TextUtils.isEmpty(news.imgUrl)) {
                                    imgImage.visibility = View.GONE
                                    if (imgVideo == null) return@loadImage
                                    imgVideo.visibility = View.GONE
                                    return@loadImage
                                }
                                imgImage.visibility = View.VISIBLE

                                // The badge over the image marks video or voice news. Plain image
                                // news hides it.
                                if (news.isVideoNews) {
                                    imgVideo?.visibility = View.VISIBLE
                                    imgVideo?.setImageResource(R.drawable.icon_video)
                                } else if (news.isVoiceNews) {
                                    imgVideo?.visibility = View.VISIBLE
                                    imgVideo?.setImageResource(R.drawable.ic_audio_frequency_list)
                                } else {
                                    imgVideo?.visibility = View.GONE
                                }

                                // The original image is used unless it is missing or has already failed to load
                                var isOrgImage = false
                                val defaultUrl =
                                    if (news.orgImgUrl.isNotEmpty() && !loadFailedNewsIds.contains(news.newsId)) {
                                        isOrgImage = true
                                        news.orgImgUrl
                                    } else {
                                        news.imgUrl
                                    }
                                // The start time, isOrgImage and the news are given to
                                // ImageLoadListener, so it can tell which URL failed and how long
                                // the load took. It also passes onFailLoadImage along for the
                                // caller to react.
                                val startTime = System.currentTimeMillis()

                                Glide.with(imgImage.context).load(defaultUrl)
                                    .placeholder(CornerTransform(imgImage.context))
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .listener(
                                        ImageLoadListener(
                                            isOrgImage,
                                            item.news,
                                            onFailLoadImage,
                                            imgImage,
                                            startTime
                                        )
                                    )
                                    .into(imgImage)
                            }
                        }
                    }
                    // There is no cover to load, so a CornerTransform drawable fills the image
                    // slot and the video icon is overlaid.
                    CONTENT_TYPE_VIDEO_WITHOUT_COVER -> {
                        if (browserMode == BrowserModeActivity.MODE_NO) {
                            hideImage()
                        } else {
                            binding.newsImageView.isVisible = true
                            binding.imgVideo.isVisible = true
                            binding.newsImage.isVisible = true
                            binding.newsImage.setImageDrawable(
                                CornerTransform(
                                    binding.newsImage.context)
                            )
                            binding.imgVideo.setImageResource(R.drawable.icon_video)
                            binding.withoutImageTop1.isVisible = false
                        }
                    }
                    // Unlike the covered types and video without a cover, this branch does not
                    // check browserMode. It shows the container and audio badge, while newsImage
                    // ends up hidden after receiving hear_background.
                    CONTENT_TYPE_VOICE_WITHOUT_COVER -> {
                        binding.newsImageView.isVisible = true
                        binding.imgVideo.isVisible = true
                        binding.newsImage.setImageResource(R.drawable.hear_background)
                        binding.imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
                        binding.newsImage.isVisible = false
                    }
                    else -> {}
                }
                // The row click and the source-icon click are set on every full bind. This
                // replaces any listener left from a previous item in a recycled holder.
                binding.root.setOnClickListener(ItemClick(news, this))
                binding.sourceIcon.setOnClickListener(SourceClickListener(this, news, 1))
            }
        } else if (item is TopNewsModel.TopNews) {
            (holder as TopNewsViewHolder).bind(item.news, item.topNum)
        } else if (item is TopNewsModel.SearchTopNews) {
            (holder as SearchTopNewsViewHolder).apply {
                val news = item.news
                // The last row hides its divider line. For example, with 10 items the line is
                // hidden only at position 9.
                val isLast = position == itemCount - 1
                // Rank colours depend on adapter position. Positions 0, 1 and 2 each get their own
                // colour, and every later position shares c7_4. The number shown is position + 1,
                // so position 0 displays "1".
                when (position) {
                    0 -> binding.tvNumber.setTextColor(context.resources.getColor(R.color.c7_2, null))
                    1 -> binding.tvNumber.setTextColor(context.resources.getColor(R.color.c7_8, null))
                    2 -> binding.tvNumber.setTextColor(context.resources.getColor(R.color.c7_3, null))
                    else -> binding.tvNumber.setTextColor(context.resources.getColor(R.color.c7_4, null))
                }
                loadDetailImage(binding.newsImage, binding.imgType, news, onFailLoadImage)

                binding.tvNumber.text = (position + 1).toString()
                binding.tvTitle.text = news.title
                binding.root.setOnClickListener(ClickRouterTwo(news, this, 1))
                updateReadStatus(news)
                binding.line.isVisible = !isLast
            }
        } else if (item is TopNewsModel.SmallAdItem) {
            (holder as AdSmallHolder).apply {
                // loadAd runs only when the ad's positionId differs from the last one loaded.
                // Rebinding the same ad row, for example on a list refresh, keeps the ad already
                // shown.
                if (lastAdPositionId != item.positionId) {
                    lastAdPositionId = item.positionId
                    loadAd(item.positionId, true)
                }
            }
        }
    }


    /**
     * Switches on the layout id produced by getItemViewType. Every list holder gets onClickLister,
     * and most also get onFailLoadImage. An unmatched view type, including 0, falls back to a
     * normal TopNewsViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.item_ad_style_small -> {
                val binding = ItemAdStyleSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdSmallHolder(binding)
            }
            R.layout.item_bottom_common -> {
                val binding = BottomCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BottomHolder(binding, onClickLister)
            }
            R.layout.item_hottest_news -> {
                val binding = NewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HottestNewsViewHolder(context, binding, onClickLister, onFailLoadImage)
            }
            R.layout.item_news_stylel_normal -> {
                val binding = NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopNewsViewHolder(context, binding, onClickLister, onFailLoadImage)
            }
            R.layout.item_top_news_for_search -> {
                val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchTopNewsViewHolder(context, binding, onClickLister, onFailLoadImage)
            }
            else -> {
                val binding = NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopNewsViewHolder(context, binding, onClickLister, onFailLoadImage)
            }

        }
    }

    /**
     * For TopNewsViewHolder, pending Glide loads on the source icon and news image are cleared, so
     * a late image cannot land in a reused view. Any exception is only printed, so recycling
     * continues.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is TopNewsViewHolder) {
            try {
                holder.requestManager.clear(holder.binding.sourceIcon)
                holder.requestManager.clear(holder.binding.newsImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // An ad holder releases its ad and clears lastAdPositionId. The next bind of an ad row
        // then always loads a fresh ad.
        if (holder is AdSmallHolder) {
            holder.releaseAd.invoke()
            lastAdPositionId = ""
        }
    }

    /**
     * Partial bind. Any non-empty payload triggers a light refresh whatever the payload contains.
     * HottestNews and SearchTopNews update only their read status, while TopNews calls bind again.
     * Other types do nothing.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            when (val item = getItem(position)) {
                is TopNewsModel.HottestNews -> {
                    (holder as HottestNewsViewHolder).updateReadStatus(item.news)
                }
                is TopNewsModel.TopNews -> {
                    (holder as TopNewsViewHolder).bind(item.news, item.topNum)
                }
                is TopNewsModel.SearchTopNews -> {
                    (holder as SearchTopNewsViewHolder).updateReadStatus(item.news)
                }
                else -> {}
            }
        } else {
            // With no payloads, this delegates to the full two-argument bind.
            onBindViewHolder(holder, position)
        }
    }

}
