/*
 * Lets the user pick images from the device's MediaStore, grouped by folder, or take a new photo,
 * and returns the chosen Uris plus an "original" flag to the caller. setupViews asks for
 * READ_MEDIA_IMAGES. loadAlbums then fills allPics and picsByDir on the IO dispatcher and hands
 * the results to AlbumAdapter and PicAdapter on the main thread. Choosing an album changes
 * currentDir, and refreshPics swaps the grid contents. Grid taps either toggle membership in
 * selectedUris (capped at 9) or, in single mode, submit at once. submitResult packs the selection
 * into the result intent, which SingleContract and PickContract build and parse using the shared
 * extra keys.
 */
package com.telrenia.android.localnews.ui.selectpic

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.comment2.SpacingItemDecoration
import app.news.list.BaseNotifyActivity
import com.bumptech.glide.Glide
import app.util.dpToPx
import app.util.showLoadingView
import app.util.setThrottledClickListener as throttleClick
import com.telrenia.android.localnews.jp.R
import app.ui.binding.ActivitySelectPicBinding
import app.ui.binding.ItemSelectPicBinding
import app.ui.binding.ItemSelectPicPathBinding
import app.permission.PermissionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.TreeMap
import kotlin.math.abs

/**
 * The launching intent's extras decide the mode (single or multi), the starting selection and the
 * starting original flag; the result is only set by submitResult.
 */
class SelectPicActivity : BaseNotifyActivity<ActivitySelectPicBinding>() {
    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. On success the capture is copied to the shared pictures and submitted. On failure cameraUri is
     * cleared, so a later submitResult does not append a capture that did not complete.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                saveCapturedPicture()
            } else {
                cameraUri = null
            }
        }

    /**
     * Every image Uri from the query, newest modified first; this backs the "all" album, which is
     * keyed by the empty string.
     */
    private val allPics = arrayListOf<Uri>()
    /**
     * A TreeMap keeps folder keys sorted by path string, so the albums after "all" appear
     * alphabetically; each list keeps the query's newest-first order.
     */
    private val picsByDir = TreeMap<String, MutableList<Uri>>()
    /**
     * Empty means all pictures; any other value is a key into picsByDir.
     */
    private var currentDir = ""
    /**
     * Order is tap order. It drives the numbered badges (index + 1) and the order of the returned
     * list, and it is seeded from EX_KEY_LIST in init.
     */
    private val selectedUris = arrayListOf<Uri>()

    /**
     * Set only when the camera is launched; submitResult appends it to the selection whenever it
     * is non-null.
     */
    private var cameraUri: Uri? = null
    var cameraFile: File? = null
    private val picAdapter by lazy { PicAdapter() }
    private val albumAdapter by lazy { AlbumAdapter() }
    private val isSingle by lazy { intent.getBooleanExtra(EX_KEY_IS_SINGLE, false) }
    /**
     * The toggle state lives in llOriginal's tag; a null or non-Boolean tag reads as false. init
     * seeds the tag from EX_KEY_IS_ORIGINAL before any click can flip it.
     */
    private val isOriginal get() = binding.llOriginal.tag as? Boolean ?: false
    /**
     * Press position recorded on ACTION_DOWN and compared on ACTION_UP by the album list's touch
     * listener.
     */
    private var touchStartX = 0F
    private var touchStartY = 0F
    private var touchStartTime = -1L

    /**
     * Builds album triples of (folder path, cover Uri, count); the cover is the first Uri, which
     * is the newest because of the sort order. Example: three images, two in /a and one in /b,
     * give ("", newest, 3), ("/a", newest in a, 2), ("/b", its image, 1).
     */
    private suspend fun loadAlbums() {
        val albums = ArrayList<Triple<String, Uri, Int>>()
        withContext(Dispatchers.IO) {
            // Query all images, newest first, and group them by their parent directory
            val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
            val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC"
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                // DATA holds the file path, used here only to derive the parent folder.
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                while (cursor.moveToNext()) {
                    val imageUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(idColumn)
                    )
                    allPics.add(imageUri)
                    // A row with a null path or no parent still counts in allPics but belongs to
                    // no folder album.
                    val parentDir = cursor.getString(dataColumn)?.let { File(it).parent }
                    if (!parentDir.isNullOrEmpty()) {
                        picsByDir.getOrPut(parentDir) { arrayListOf() }.add(imageUri)
                    }
                }
            }
            // The "all" album is added only when there is at least one image; with none, the album
            // list is empty and the grid shows only the camera cell.
            if (allPics.isNotEmpty()) {
                albums.add(Triple("", allPics[0], allPics.size))
            }
            picsByDir.forEach { (dir, uris) ->
                albums.add(Triple(dir, uris[0], uris.size))
            }
        }
        // Adapter data and views are touched only on the main thread, after the IO work has
        // finished.
        withContext(Dispatchers.Main) {
            albumAdapter.items.clear()
            albumAdapter.items.addAll(albums)
            binding.listAlbum.adapter = albumAdapter
            refreshPics()
        }
    }

    /**
     * Keeps llDirectory's highlight in step with whether the album list is shown.
     */
    fun showAlbumList(show: Boolean) {
        if (show) {
            binding.llDirectory.setBackgroundResource(R.color.c2)
            binding.listAlbum.visibility = View.VISIBLE
        } else {
            binding.llDirectory.setBackgroundResource(R.color.transparent)
            binding.listAlbum.visibility = View.GONE
        }

    }

    /**
     * An unknown currentDir yields an empty list, leaving just the camera cell in the grid.
     */
    fun refreshPics() {
        if (currentDir.isEmpty()) {
            picAdapter.setItems(allPics)
        } else {
            picAdapter.setItems(picsByDir[currentDir] ?: emptyList())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding.apply {
            ivClose.throttleClick {
                finish()
            }

            llDirectory.throttleClick {
                listAlbum.isGone = listAlbum.isVisible
            }

            // Flips the tag and the icon together so isOriginal and the displayed state always
            // agree.
            llOriginal.throttleClick {
                if (isOriginal) {
                    ivOriginal.setImageResource(R.drawable.check_adopt_normal)
                    llOriginal.tag = false
                } else {
                    ivOriginal.setImageResource(R.drawable.check_adopt)
                    llOriginal.tag = true
                }
            }

            tvPost.throttleClick {
                submitResult()
            }

            // On release, a move of more than 100 px on either axis hides the list; anything
            // smaller is passed on as a click. Example: down at (10,10) and up at (10,150) gives
            // deltaY 140, so the list hides. Returning true consumes every event.
            listAlbum.setOnTouchListener { v, event ->
                val x = event.x
                val y = event.y
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = x
                        touchStartY = y
                        touchStartTime = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_MOVE -> {}
                    MotionEvent.ACTION_UP -> {
                        val deltaX = x - touchStartX
                        val deltaY = y - touchStartY
                        if (abs(deltaX) > 100 || abs(deltaY) > 100) {//判断是拖拽操作
                            showAlbumList(false)
                        } else {
                            v.performClick()
                        }
                    }
                }
                true
            }
        }
        // Captured before the request, so a permission already held still triggers loading even if
        // the callback reports false.
        val wasGranted = PermissionRequest.isGranted(this, Manifest.permission.READ_MEDIA_IMAGES)
        PermissionRequest(this).apply {
            permission(Manifest.permission.READ_MEDIA_IMAGES)
            request { granted ->
                if (granted || wasGranted) {
                    lifecycleScope.launch {
                        loadAlbums()
                    }
                }
            }
        }
    }

    override fun init() {
        binding.apply {
            // Spacing is 2 dp between cells of a 4-column grid.
            listPic.addItemDecoration(
                SpacingItemDecoration(
                    spanCount = 4,
                    spacing = 2.dpToPx().toInt()
                )
            )
            listPic.adapter = picAdapter

            // Restores state from the launch intent. PickContract sends the earlier selection and
            // the flag; SingleContract sends only the flag, so the list falls back to empty.
            val isOriginalCache = intent.getBooleanExtra(EX_KEY_IS_ORIGINAL, false)
            val selectUris =
                intent.getParcelableArrayListExtra<Uri>(EX_KEY_LIST) ?: emptyList<Uri>()

            llOriginal.tag = isOriginalCache

            // Single mode hides the bottom bar (post and original controls), because a tap submits
            // immediately.
            if (isSingle) {
                rlBottom.isGone = true
            } else {
                rlBottom.isVisible = true
            }

            if (isOriginalCache) {
                ivOriginal.setImageResource(R.drawable.check_adopt)
            } else {
                ivOriginal.setImageResource(R.drawable.check_adopt_normal)
            }

            // Preloading the selection lets bind show badges for earlier choices once pictures
            // load.
            selectedUris.addAll(selectUris)
        }
    }

    /**
     * Back first closes an open album list, and only leaves the screen when the list is hidden.
     */
    override fun onBackPressed() {
        if (binding.listAlbum.isVisible) {
            showAlbumList(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun isShowNotify(): Boolean {
        return false
    }

    /**
     * The limit of 9 also applies here, because submitResult appends the captured photo to
     * selectedUris.
     */
    private fun openCamera() {
        if (selectedUris.size >= 9) {
            showLoadingView(R.string.App_Upload7)
        } else {
            PermissionRequest(this).apply {
                permission(Manifest.permission.CAMERA)
                request { granted ->
                    if (granted) {
                        // The timestamped name gives each capture its own file in cacheDir.
                        val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                        cameraFile = file
                        // The authority has to match a FileProvider declared for this package
                        // whose paths cover cacheDir; otherwise getUriForFile throws.
                        val uri = FileProvider.getUriForFile(
                            this@SelectPicActivity,
                            "$packageName.fileprovider",
                            file
                        )
                        cameraUri = uri
                        cameraLauncher.launch(uri)
                    }
                }
            }
        }
    }

    /**
     * When nothing is chosen, no result is set, so the caller gets RESULT_CANCELED with a null
     * intent. The contracts parse that as (false, null) or (false, empty list). finish runs either
     * way.
     */
    fun submitResult() {
        if (cameraUri != null || selectedUris.isNotEmpty()) {
            val intent = Intent()
            if (cameraUri != null) {
                // The camera Uri goes at the end, after any gallery picks.
                selectedUris.add(cameraUri!!)
            }
            intent.putParcelableArrayListExtra(EX_KEY_LIST, selectedUris)
            intent.putExtra(EX_KEY_IS_ORIGINAL, isOriginal)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * path is assigned in onBindViewHolder, and the click reads its current value. The click
     * retitles the header, switches the folder, reloads the grid, rebinds the album list to move
     * the check mark, and then hides the list.
     */
    private inner class AlbumViewHolder(val binding: ItemSelectPicPathBinding) :
        ViewHolder(binding.root) {
        var path: String = ""

        init {
            binding.root.throttleClick {
                this@SelectPicActivity.binding.tvTitlePath.text = if (path.isEmpty()) {
                    getString(R.string.App_Post_27)
                } else {
                    File(path).name
                }
                currentDir = path
                refreshPics()
                albumAdapter.notifyDataSetChanged()
                showAlbumList(false)
            }
        }
    }

    /**
     * items is filled by loadAlbums with (folder path, cover Uri, count); an empty path is the
     * "all" entry.
     */
    private inner class AlbumAdapter : Adapter<ViewHolder>() {
        val items = mutableListOf<Triple<String, Uri, Int>>()

        override fun getItemCount() = items.size

        @SuppressLint("ClickableViewAccessibility")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return AlbumViewHolder(
                ItemSelectPicPathBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val albumViewHolder = holder as AlbumViewHolder
            val (path, uri, size) = items[position]
            albumViewHolder.path = path
            albumViewHolder.binding.run {
                // The divider is hidden on the first row only.
                vLine.isVisible = position != 0
                Glide.with(ivPic).load(uri).into(ivPic)

                if (path.isEmpty()) {
                    tvPathName.setText(R.string.App_Post_27)
                } else {
                    val file = File(path)
                    tvPathName.text = file.name
                }
                tvPathSum.text = size.toString()

                // Only the row matching currentDir shows the check mark; resource 0 clears the
                // image on the other rows.
                if (currentDir == path) {
                    ivSelect.setImageResource(R.drawable.icon_line_determine)
                } else {
                    ivSelect.setImageResource(0)
                }
            }
        }


    }

    /**
     * A null uri marks the camera cell. In single mode a tap adds the picture and submits. In
     * multi mode a tap toggles the picture, with adding refused at 9. Any change recomputes the
     * count label, the total size and the post button, then rebinds the grid.
     */
    private inner class PicViewHolder(val binding: ItemSelectPicBinding) :
        ViewHolder(binding.root) {
        init {
            binding.ivPic.throttleClick {
                val uri = uri
                if (uri != null) {
                    if (isSingle) {
                        selectedUris.add(uri)
                        submitResult()
                    } else {
                        var needRefresh = false
                        if (selectedUris.contains(uri)) {
                            selectedUris.remove(uri)
                            needRefresh = true
                        } else {
                            if (selectedUris.size >= 9) {
                                showLoadingView(R.string.App_Upload7)
                            } else {
                                selectedUris.add(uri)
                                needRefresh = true
                            }
                        }
                        if (needRefresh) {
                            this@SelectPicActivity.binding.run {
                                tvPost.text =
                                    getString(R.string.App_Post_23) + "(${selectedUris.size})"
                                // Sums statSize from a read-only descriptor for each selected Uri.
                                // A Uri that fails with IOException or returns no descriptor adds
                                // 0. This runs on the main thread on every change.
                                var sum = 0L
                                selectedUris.forEach {
                                    var fileSize = 0L
                                    try {
                                        val assetFileDescriptor = applicationContext
                                            .contentResolver
                                            .openFileDescriptor(it, "r")
                                        fileSize = assetFileDescriptor?.statSize ?: 0
                                        assetFileDescriptor?.close()

                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    sum += fileSize
                                }
                                // The total is shown through Formatter.formatFileSize in
                                // human-readable units.
                                tvOriginal.text =
                                    getString(R.string.App_Post_28) + "(${
                                        Formatter.formatFileSize(
                                            applicationContext,
                                            sum
                                        )
                                    })"

                                tvPost.isEnabled = selectedUris.isNotEmpty()
                            }
                            // A full rebind is needed because removing one entry shifts the badge
                            // numbers of every later selection. Example: with [A,B,C], removing B
                            // makes C's badge 2.
                            picAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    openCamera()
                }
            }
        }

        var uri: Uri? = null

        /**
         * The camera cell clears ivPic through ImageLoader so it shows no photo from an earlier
         * binding of the recycled view.
         */
        fun bind(uri: Uri?) {
            this.uri = uri
            if (uri == null) {
                Glide.with(binding.ivPic).clear(binding.ivPic)
                binding.ivCameraTip.isVisible = true
                binding.tvIndex.isGone = true
            } else {
                Glide.with(binding.ivPic)
                    .load(uri)
                    .into(binding.ivPic)
                binding.ivCameraTip.isGone = true
                binding.tvIndex.isVisible = true
                // Single mode never shows badges or the selection overlay.
                if (isSingle) {
                    binding.tvIndex.text = ""
                    binding.tvIndex.isGone = true
                    binding.vBg.isGone = true
                } else {
                    // The badge number is the 1-based position in selectedUris; -1 means the
                    // picture is unselected.
                    val index = selectedUris.indexOf(uri)
                    if (index != -1) {
                        binding.tvIndex.text = (index + 1).toString()
                        binding.tvIndex.setBackgroundResource(R.drawable.bg_oval_c5)
                        binding.vBg.visibility = View.VISIBLE
                    } else {
                        binding.tvIndex.text = ""
                        binding.tvIndex.setBackgroundResource(R.drawable.select_pic_tip_bg)
                        binding.vBg.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Position 0 is always the camera cell, and picture i sits at adapter position i + 1. Example:
     * 5 pictures give a count of 6.
     */
    private inner class PicAdapter : Adapter<ViewHolder>() {
        private val items = ArrayList<Uri>()

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(source: List<Uri>) {
            items.clear()
            items.addAll(source)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return PicViewHolder(
                ItemSelectPicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position == 0) {
                (holder as PicViewHolder).bind(null)
            } else {
                (holder as PicViewHolder).bind(items[position - 1])
            }
        }
    }

    /**
     * Inflates without attaching to root; the base activity receives the binding.
     */
    override fun createBinding(root: ViewGroup?): ActivitySelectPicBinding {
        return ActivitySelectPicBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_select_pic,
                root,
                false
            )
        )
    }

    /**
     * The input is the starting original flag. The output is (isOriginal, first returned Uri or
     * null). resultCode is not checked; a null intent gives (false, null).
     */
    class SingleContract : ActivityResultContract<Boolean, Pair<Boolean, Uri?>>() {
        override fun createIntent(context: Context, input: Boolean): Intent {
            val intent = Intent(context, SelectPicActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EX_KEY_IS_ORIGINAL, input)
            intent.putExtra(EX_KEY_IS_SINGLE, true)
            return intent
        }

        override fun getSynchronousResult(
            context: Context,
            input: Boolean
        ): ActivityResultContract.SynchronousResult<Pair<Boolean, Uri?>>? {
            // Returning null means the activity is always launched, with no shortcut result.
            return null
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Pair<Boolean, Uri?> {
            if (intent != null) {
                val isOriginal = intent.getBooleanExtra(EX_KEY_IS_ORIGINAL, false)
                val list = intent.getParcelableArrayListExtra<Uri>(EX_KEY_LIST)
                    ?: emptyList<Uri>()
                return Pair(isOriginal, list.firstOrNull())
            } else {
                return Pair(false, null)
            }
        }

    }

    /**
     * The input is (original flag, earlier selection), which prefills the screen. The output is
     * the flag and the full returned list, or (false, empty) when no intent comes back.
     */
    class PickContract : ActivityResultContract<Pair<Boolean, List<Uri>>, Pair<Boolean, List<Uri>>>() {
        override fun createIntent(context: Context, input: Pair<Boolean, List<Uri>>): Intent {
            val intent = Intent(context, SelectPicActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EX_KEY_IS_ORIGINAL, input.first)
            intent.putExtra(EX_KEY_IS_SINGLE, false)
            // Copied into an ArrayList because putParcelableArrayListExtra accepts only ArrayList.
            intent.putParcelableArrayListExtra(EX_KEY_LIST, ArrayList(input.second))
            return intent
        }

        override fun getSynchronousResult(
            context: Context,
            input: Pair<Boolean, List<Uri>>
        ): ActivityResultContract.SynchronousResult<Pair<Boolean, List<Uri>>>? {
            return null
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): Pair<Boolean, List<Uri>> {
            if (intent != null) {
                val isOriginal = intent.getBooleanExtra(EX_KEY_IS_ORIGINAL, false)
                val list = intent.getParcelableArrayListExtra<Uri>(EX_KEY_LIST)
                    ?: emptyList<Uri>()
                return Pair(isOriginal, list)
            } else {
                return Pair(false, emptyList())
            }
        }
    }

    /**
     * These keys are shared by both contracts and the activity, for both the launch intent and the
     * result intent.
     */
    companion object {
        const val EX_KEY_IS_ORIGINAL = "ex_key_is_original"
        const val EX_KEY_IS_SINGLE = "ex_key_is_single"
        const val EX_KEY_LIST = "ex_key_list"
    }
}
