/*
 * Shows a news item's pictures full screen in a swipeable pager and lets the user save the current
 * one to the gallery. The static start method fills the shared imageModels list and launches the
 * activity. init then maps the requested picture index onto a pager position, skipping non-picture
 * entries, and wires the adapter's load events to the download button. A process-wide LRU cache
 * holds bitmaps keyed by the launching page plus picture index. Tapping download loads the picture
 * through Glide into ImageLoadCallback, and saving works from loadedBitmap. A pull past the last
 * page may show one ad through AdManager.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import app.city.ImageAdapter
import ads.AdCallbackWrapper
import ads.control.AdManager
import ads.AdShowCallback
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.LruCache
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.news.list.BaseNotifyActivity
import app.news.list.NewsFeedTrackEvent as ClickType
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import app.ui.binding.PagerBinding
import app.image.ImageLoadCallback
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.widget.ImageView
import app.image.ImageSaveCoroutine
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util.Analytics
import app.util.setThrottledClickListener
import app.util.showLoadingMessage

class ImageViewerActivity : BaseNotifyActivity<PagerBinding>() {


    /**
     * Index among pictures only (ImageBean entries), as read from the intent; pagePosition adds
     * the non-picture entries that come before it.
     */
    var currentIndex = 0
    var pagerAdapter: ImageAdapter? = null
    /**
     * Adapter position of the page on screen. It starts as currentIndex plus skipped entries and
     * is updated in onPageSelected. Load events and the download button are matched against it.
     */
    var pagePosition = 0
    /**
     * Per adapter position: true once the picture loaded, false on failure or for ad pages. No
     * entry means not yet known, which keeps the download button hidden.
     */
    val loadedFlags = SparseArray<Boolean>()
    /**
     * Set once the last-page ad was shown, dismissed or failed, or when no ad was ready, so
     * further pulls past the end try nothing.
     */
    var lastPictureShown = false

    companion object {

        /**
         * Shared by start and the activity: start must fill it before launching. Each new start
         * clears it, so it reflects the most recently opened news.
         */
        val imageModels = arrayListOf<ImageModel>()

        /**
         * Capacity is in kilobytes, one eighth of the heap limit. With a 256 MB limit, 268435456 /
         * 1024 / 8 = 32768 KB, so about four 1080x1920 ARGB_8888 bitmaps (8100 KB each) fit.
         */
        val memoryCache = object : LruCache<String, Bitmap>(
            (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
        ) {
            // Weighs each entry in KB to match the capacity unit; a null value falls back to
            // LruCache's default weight.
            override fun sizeOf(key: String, value: Bitmap?): Int {
                return if (value != null) {
                    value.byteCount / 1024
                } else {
                    super.sizeOf(key, null)
                }
            }
        }

        /**
         * Without a loaded bitmap this only restores the download icon. Otherwise it saves on the
         * IO dispatcher in the activity's lifecycleScope, so the job is cancelled when the
         * activity is destroyed.
         */
        fun saveCurrentImage(activity: ImageViewerActivity) {
            if (activity.loadedBitmap == null) {
                activity.updateLoadingState(false)
                return
            }
            activity.lifecycleScope.launch(Dispatchers.IO) {
                saveImageCoroutine(activity)
            }
        }

        /**
         * Keeps the first bitmap stored under a key, and later calls are ignored while a live
         * entry exists; a recycled entry counts as missing and is replaced. The cache stores its
         * own mutable copy, so recycling the caller's bitmap leaves the cached one usable.
         */
        fun cacheBitmap(key: String, bitmap: Bitmap?) {
            val cacheBitmap = getCachedBitmap(key)
            if (cacheBitmap == null && bitmap != null) {
                val mutableCopy = bitmap.copy(bitmap.config, true)
                memoryCache.put(key, mutableCopy)
            }
        }

        /** Drops the pictures a detail page cached (their keys start with the page's context, see [start]). */
        fun clearCache(context: String) {
            // Iterates a snapshot so removals don't disturb the iteration; entries are dropped
            // without recycling their bitmaps.
            memoryCache.snapshot().keys.filter { it.startsWith(context + "_") }.forEach { memoryCache.remove(it) }
        }

        fun getCachedBitmap(key: String): Bitmap? {
            // An empty cache returns null without a lookup. A recycled bitmap is treated as a miss
            // but stays in the cache.
            if (memoryCache.size() == 0) {
                return null
            }
            val bitmap = memoryCache.get(key)
            return if (bitmap?.isRecycled == true) {
                null
            } else {
                bitmap
            }
        }

        /**
         * flag为 context+"_"+下标：hasUrl 时原图下标为0，内容图下标从1开始
         */
        fun start(context: Activity, currentIndex: Int, news: News, hasUrl: Boolean) {
            // Clears before refilling, so pictures never mix with those of a previously opened
            // news; after this call the list holds only ImageBean entries.
            imageModels.clear()
            if (hasUrl) {
                imageModels.add(
                    ImageModel.ImageBean(
                        0, cacheKey = "${context}_0",
                        isCover = true,
                        imageUrl = news.orgImgUrl,
                        url = news.imgUrl,
                        newsId = news.newsId
                    )
                )
            }
            // A null list adds nothing. With hasUrl false and no content pictures the list stays
            // empty, and init then finishes the viewer at once.
            news.imageContents?.forEachIndexed { index, s ->
                val actualIndex = index + 1
                imageModels.add(
                    ImageModel.ImageBean(
                        actualIndex, cacheKey = "${context}_$actualIndex",
                        isCover = false,
                        imageUrl = s,
                        url = null,
                        newsId = news.newsId
                    )
                )
            }
            // Only the index travels in the intent; the pictures reach the activity through the
            // shared imageModels list.
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra("intent_current_index", currentIndex)
            context.startActivity(intent)
            // Custom enter transition; finish pairs it with the matching exit animation.
            context.overridePendingTransition(R.anim.anim_image_in, R.anim.anim_image_out)
        }

        /**
         * Matches keys that contain the given text anywhere, not only as a prefix, so a short key
         * can hit entries of several pages. Unlike clearCache, matching bitmaps are recycled, so
         * no view may still be drawing them.
         */
        fun removeCachedBitmaps(key: String) {
            val map = memoryCache.snapshot()
            map?.let {
                val iterator = it.entries.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.key.contains(key)) {
                        val value = item.value
                        if (value != null && !value.isRecycled) {
                            value.recycle()
                        }
                        // Removing through the snapshot's iterator only changes the copy; the next
                        // line removes the entry from the cache itself.
                        iterator.remove()
                        memoryCache.remove(item.key)
                    }

                }
            }
        }

        /** Saves the bitmap loaded for the download button (ImageLoadCallback) to the gallery. */
        suspend fun saveImageCoroutine(activity: ImageViewerActivity) {
            ImageSaveCoroutine(activity).saveGlideBitmap()
        }

        /** A cover whose picture failed is loaded again from its source url into its view. */
        suspend fun saveImageCoroutine(view: View, url: String, activity: ImageViewerActivity) {
            // Glide must be started on the main thread, hence the switch. A finishing activity, or
            // a view that isn't an ImageView, is skipped.
            withContext(Dispatchers.Main) {
                if (view is ImageView && !activity.isFinishing) {
                    Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view)
                }
            }
        }

        /** Keeps a picture of a detail page so the viewer opens with it at once (same as cacheBitmap). */
        fun saveImage(key: String, bitmap: Bitmap?) = cacheBitmap(key, bitmap)

        /** A list picture shown: which picture of which news, and how long it took to show. */
        fun reportImageShow(startTime: Long, index: Int, newsId: Long) {
            Analytics.logEventWithParams(
                "Picture_Show", "Index", index.toString(), "NewsID", newsId.toString(),
                "Times", (System.currentTimeMillis() - startTime).toString()
            )
        }

        /**
         * Buckets the elapsed milliseconds: under 1000 is Lessthan1S, 1000 to 3000 inclusive is
         * 1-3S, and anything above is Morethan3S. For example 3000 gives 1-3S and 3001 gives
         * Morethan3S. newsId fills the Location tag and extra fills the NewsID tag.
         */
        fun reportLoadTime(startTime: Long, newsId: Int, extra: Long) {
            val endTime = System.currentTimeMillis()
            val consumeTime = endTime - startTime
            if (consumeTime < 1000) {
                Analytics.logEventWithParams(
                    "OriginalPicture_Load", "Times", "Lessthan1S",
                    "Location", "Follow_$newsId", "NewsID", extra.toString()
                )
            } else if (consumeTime in 1000..3000) {
                Analytics.logEventWithParams(
                    "OriginalPicture_Load", "Times", "1-3S",
                    "Location", "Follow_$newsId", "NewsID", extra.toString()
                )
            } else {
                Analytics.logEventWithParams(
                    "OriginalPicture_Load", "Times", "Morethan3S",
                    "Location", "Follow_$newsId", "NewsID", extra.toString()
                )
            }
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun preInit() {
        // Falls back to the first picture when the intent or the extra is missing.
        currentIndex = intent?.getIntExtra("intent_current_index", 0) ?: 0
    }

    override fun createBinding(parent: ViewGroup?): PagerBinding {
        return PagerBinding.inflate(layoutInflater, parent, false)
    }

    override fun initData() {
        binding.innerLayout.setThrottledClickListener {
            finish()
        }
        // Reads the adapter's list at pagePosition; ad pages are ignored, and the button is hidden
        // on them anyway.
        binding.bottomLayout.setThrottledClickListener {
            pagerAdapter?.let {
                val item = it.imageModels[pagePosition]
                if (item is ImageModel.ImageBean) {
                    val url = item.imageUrl
                    requestPermission(url)
                }
            }
        }
    }

    var loadedBitmap: Bitmap? = null

    /**
     * Asks for no permission. It swaps the icon for the progress indicator, then loads the full
     * picture through Glide into ImageLoadCallback. Using the application context ties the request
     * to the application's lifecycle, not to this activity's.
     */
    private fun requestPermission(url: String) {
        val callback = ImageLoadCallback(this)
        binding.progressIndicator.visibility = View.VISIBLE
        binding.imageView.visibility = View.GONE
        Analytics.logEvent("ImageViewer_Download_Click")
        val context = NewsApplication.appContext()
        val requestBuilder = Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        requestBuilder.into(callback)
    }

    fun generateFileName(): String {
        // hh is the 12-hour field; the appended random UUID keeps two saves made in the same
        // second apart.
        val ft = SimpleDateFormat("yyyyMMddhhmmss")
        val currentTimeMillis = System.currentTimeMillis()
        return "${ft.format(Date(currentTimeMillis))}${UUID.randomUUID()}"
    }

    fun createOutputStream(): OutputStream {
        val path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).toString()

        val fileName = generateFileName()
        val file = File(path, "${fileName}.png")
        val stream = FileOutputStream(file)
        // If loadedBitmap is null, the file is still created but nothing is written and no message
        // is shown. Quality 100 has no effect for PNG, which is lossless.
        loadedBitmap?.let {
            it.compress(Bitmap.CompressFormat.PNG, 100, stream)
            // Before Android 10 the media scanner is told about the new file so it shows up in the
            // gallery.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val fileUri = Uri.fromFile(file) //传一个文件路径
                intent.data = fileUri
                sendBroadcast(intent)
            }
            val msg = getString(R.string.App_SaveToGallery)
            showLoadingMessage(msg)
            updateLoadingState(true)
        }
        // The caller owns the stream and must close it; onRequestPermissionsResult closes it right
        // after.
        return stream
    }

    /**
     * Ends the loading state either way: it hides the progress indicator and shows a check mark on
     * success, or the download icon otherwise.
     */
    fun updateLoadingState(loaded: Boolean) {
        binding.progressIndicator.visibility = View.GONE
        if (loaded) {
            binding.imageView.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.imageView.setImageResource(R.drawable.icon_download)
        }
        binding.imageView.visibility = View.VISIBLE
    }

    override fun init() {
        Analytics.logEvent("ImageViewer_Show")

        // countShow counts pictures, offSet counts non-picture entries before the wanted picture,
        // and offsetArray maps each position to the picture number for the label. Example: [img,
        // ad, img, img] with currentIndex 1 gives offSet 1, pagePosition 2, offsetArray {0:1, 1:1,
        // 2:2, 3:3} and the label 2/3.
        var countShow = 0
        var offSet = 0
        val offsetArray = SparseArray<Int>()
        imageModels.forEachIndexed { index, imageModel ->
            if (imageModel is ImageModel.ImageBean) {
                countShow++
            } else {
                // An entry counts only while fewer than currentIndex+1 pictures have passed, that
                // is, while it sits before the wanted picture.
                if (countShow < currentIndex + 1) {
                    offSet++
                }
            }
            offsetArray.put(index, countShow)
        }
        // No pictures means nothing to show, so the viewer closes.
        if (countShow == 0) {
            finish()
            return
        }
        binding.textView.text = "${currentIndex + 1}/$countShow"
        pagePosition = currentIndex + offSet
        pagerAdapter = ImageAdapter(imageModels,
            loadImageListener = { view, url ->
                if (!TextUtils.isEmpty(url)) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveImageCoroutine(view, url!!, this@ImageViewerActivity)
                    }
                }
            },
            onClick = { view, data, event ->
                when (event) {
                    ClickType.IMAGE_LOADED -> {
                        if (data is Int) {
                            // The result is remembered per position so onPageSelected can restore
                            // the button when the user comes back. The button changes now only for
                            // the page on screen.
                            loadedFlags.put(data, true)
                            if (data == pagePosition) {
                                binding.bottomLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                    ClickType.IMAGE_LOAD_FAIL -> {
                        if (data is Int) {
                            loadedFlags.put(data, false)
                            if (data == pagePosition) {
                                binding.bottomLayout.visibility = View.GONE
                            }
                        }
                    }
                    ClickType.IMAGE_CLICK_TYPE_CLOSE -> {
                        finish()
                    }
                    else -> {}
                }
            }, pagePosition, this
        )
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setCurrentItem(pagePosition, false)

        // Last scroll state, used to spot a drag that ends in idle without settling.
        var beforeState = 0

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Any move away from the current page counts as having seen the swipe guide: the
                // flag is stored and the old page is told to hide its guide. An MMKV read error
                // counts as not shown.
                if (position != pagePosition) {
                    val guideShown = try {
                        MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (!guideShown) {
                        try {
                            MMKV.defaultMMKV().encode("guide_view_next_image", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        pagerAdapter?.notifyItemChanged(pagePosition, "hide_guide")
                    }
                }
                // Guards the index below in case the shared list was cleared by another start.
                if (imageModels.isEmpty()) {
                    return
                }
                val item = imageModels[position]
                pagePosition = position
                // Ad pages never offer a download; the adapter is asked to refresh the ad.
                if (item is ImageModel.ImageAd) {
                    loadedFlags.put(position, false)
                    binding.bottomLayout.visibility = View.GONE
                    pagerAdapter?.notifyItemChanged(position, "update_ad")
                } else {
                    binding.textView.text = "${offsetArray.get(position)}/$countShow"
                    // A position with no recorded result keeps the button hidden until
                    // IMAGE_LOADED arrives. The icon is reset because a save on the previous page
                    // may have left the check mark or the progress indicator showing.
                    val loaded = loadedFlags.get(pagePosition)
                    loaded?.let {
                        if (loaded) {
                            binding.bottomLayout.visibility = View.VISIBLE
                        } else {
                            binding.bottomLayout.visibility = View.GONE
                        }
                    } ?: let {
                        binding.bottomLayout.visibility = View.GONE
                    }
                    binding.imageView.setImageResource(R.drawable.icon_download)
                    binding.progressIndicator.visibility = View.GONE
                    binding.imageView.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Acts only on the last position, and only when a drag goes straight to idle
                // without settling, which is what a pull past the end produces.
                if (imageModels.size >= 1) {
                    if (!lastPictureShown && pagePosition >= imageModels.size - 1) {
                        if (beforeState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_IDLE) {
                            AdManager.preloadAds()
                            // The flag takes showAd's result, so if it returns false a later pull
                            // can try again. No ready ad ends the attempts at once.
                            lastPictureShown = if (AdManager.isReady()) {
                                AdManager.showAd(
                                    this@ImageViewerActivity,
                                    from = "NewsDetails_LastPicture",
                                    callback = AdCallbackWrapper(
                                        this@ImageViewerActivity,
                                        AdCallback(this@ImageViewerActivity)
                                    )
                                )
                            } else {
                                true
                            }
                        }
                    }
                }
                beforeState = state
            }
        })
    }

    /**
     * Either outcome ends the last-picture ad attempts for this viewer.
     */
    class AdCallback(private val activity: ImageViewerActivity) : AdShowCallback {
        override fun onAdFailedToShow(e: String) {
            e.toString()
            activity.lastPictureShown = true
        }

        override fun onAdDismissed() {
            activity.lastPictureShown = true
        }
    }

    /**
     * Keeps the picture's exit animation however the viewer is closed.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_image_out)
    }

    override fun onDestroy() {
        // Each adapter ad entry is a callback, run once here before the activity goes away.
        pagerAdapter?.let {
            it.adViews.forEach { listener ->
                listener.invoke()
            }
        }
        val guideShown = try {
            MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // Leaving a viewer with more than one entry marks the swipe guide as seen, even without a
        // swipe.
        if (!guideShown && imageModels.size > 1) {
            try {
                MMKV.defaultMMKV().encode("guide_view_next_image", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
        super.onDestroy()
    }

    /**
     * On grant, createOutputStream writes the PNG and the stream is closed at once. On denial, the
     * failure message is shown and the download icon restored. Results without
     * WRITE_EXTERNAL_STORAGE do nothing, and grantResults[0] is taken as that permission's result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10000) {
            //获取运行时权限结果
            try {
                var stream: OutputStream?
                if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    stream = if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        createOutputStream()
                    } else {
                        val msg = getString(R.string.App_Save_Image_Fail)
                        showLoadingMessage(msg)
                        updateLoadingState(false)
                        null
                    }
                } else {
                    stream = null
                }
                try {
                    stream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = getString(R.string.App_Save_Image_Fail)
                showLoadingMessage(msg)
                updateLoadingState(false)
            }
        } else if (requestCode == 10001) {
            try {
                var stream: OutputStream?
                if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        stream = createOutputStream()
                    } else {
                        try {
                            // A denial under 10001 is also remembered in MMKV under
                            // req_write_store_special.
                            MMKV.defaultMMKV().encode("req_write_store_special", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        val msg = getString(R.string.App_Save_Image_Fail)
                        showLoadingMessage(msg)
                        updateLoadingState(false)
                        stream = null
                    }
                } else {
                    stream = null
                }
                try {
                    stream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // Unlike 10000, a failure here only restores the icon and shows no message.
                updateLoadingState(false)
                e.printStackTrace()
            }
        }
    }

}
