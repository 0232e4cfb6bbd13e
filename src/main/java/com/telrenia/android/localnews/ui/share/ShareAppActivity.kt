/*
 * Shows a share sheet for one news item over a transparent activity and carries out the share the
 * user picks. The news database id comes in through the intent extra and is loaded by the view
 * model; a missing id or a null state closes the screen. Each pick goes to onShareItemClick, which
 * bumps the share counter, logs an analytics event and routes the pick. Text and link shares go
 * through launchShare. Image shares first render a hidden layout into a file and URI
 * (getShareToImageUri, or the black layout for Instagram), and the picked image action then waits
 * for that URI in runWithImageUri through the shared imageUri and pendingUriCallback state. The
 * companion object and the internal accessors let the share helper classes reach the activity's
 * handler, views, image state and rendering.
 */
package com.telrenia.android.localnews.ui.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import app.util.Analytics as EventTracker
import app.ui.binding.ActivityShareAppBinding
import app.ui.binding.ShareBlackBinding as ViewShareBlackScreenshotBinding
import app.ui.binding.MediaItemBinding as ViewShareImageToScreenshotBinding
import app.ui.dialog.LoadingSuccessDialog
import app.ui.dialog.ShareBottomSheet as ShareDialog
import app.ui.dialog.ShareImageDialog
import app.dispatch.ScreenUtils
import com.bumptech.glide.Glide
import app.share.ShareItem
import share.ShareBindRunnable as BlackImageBindTask
import share.ShareLayoutListener as BlackImageLayoutListener
import share.CopyLinkAction
import share.DrawableListener
import share.ShareByEmailLambda as EmailShareAction
import share.ShareFacebookIntentLambda as FacebookGroupsShareAction
import share.FacebookShareUriAction as FacebookImageShareAction
import share.ShareFacebookDialogLambda as FacebookShareAction
import share.FacebookStoryShare as FacebookStoriesShareAction
import share.getNewsUrlCoroutine
import share.ImageLoadHandler
import share.InstagramImageShare as InstagramShareAction
import share.LineShareLauncher as LineShareAction
import share.MessengerShareAction
import share.ShareImageLoader as SaveImageAction
import share.saveViewAsImage as renderViewAsImage
import share.ShareSheetSelectHandler as ShareImageItemClickHandler
import share.ShareImageReadyHandler as ShareImageReadyAction
import share.ShareImageChooser as SystemImageShareAction
import share.ShareTextChooser as SystemShareAction
import com.telrenia.android.localnews.ui.share.TelegramShareAction
import share.ShareChooserAction as TextMessageImageShareAction
import share.SmsShareAction as TextMessageShareAction
import com.telrenia.android.localnews.ui.share.TwitterShareAction
import share.WhatsAppShareAction
import com.telrenia.android.localnews.ui.share.ShareCardRenderTask as ShareImageBindTask
import com.telrenia.android.localnews.ui.share.FacebookMessengerShareAction as MessengerImageShareAction
import com.telrenia.android.localnews.ui.share.TwitterShareAction as TwitterImageShareAction
import com.telrenia.android.localnews.ui.share.TelegramShareAction as TelegramImageShareAction
import java.io.File
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * initData depends on init having read autoId first; if init has not read it, autoId stays -1 and
 * initData closes the screen.
 */
class ShareAppActivity : BaseNotifyActivity<ActivityShareAppBinding>() {

    /**
     * Entry points for helpers that hold only an activity reference, so they can reach private
     * members such as handler, loadNewsImage and createRequestListener.
     */
    companion object Companion {
        /** [onShareItemClick] of the given share screen. */
        fun shareItem(activity: ShareAppActivity, item: ShareItem) = activity.onShareItemClick(item)

        /** [launchShare] of the given share screen. */
        fun launchShare(activity: ShareAppActivity, appTag: String, shareBlock: (String) -> Unit) =
            activity.launchShare(appTag, shareBlock)

        /** Opens the share screen for the news with this database id (read back in init). */
        fun openShareApp(context: Context, autoId: Long) {
            // The extra key must match the key init reads, or autoId stays -1 and the screen
            // closes at once.
            val intent = Intent(context, ShareAppActivity::class.java).putExtra("EXTRA_KEY_AUTO_ID", autoId)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application or service context.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // The share helpers reach the activity's handler, image loading and rendering through these.
        fun getHandler(activity: ShareAppActivity): Handler = activity.handler

        /**
         * Returns the same main-looper handler as getHandler.
         */
        fun getHandlerView(activity: ShareAppActivity): Handler = activity.handler

        /**
         * Loads the news's first image through Glide; block receives the Drawable, or null, via
         * ImageLoadHandler.
         */
        fun loadShareImage(activity: ShareAppActivity, news: News, block: (Drawable?) -> Unit) =
            activity.loadNewsImage(news, block)

        fun createImageTarget(activity: ShareAppActivity, block: (Drawable?) -> Unit) =
            activity.createRequestListener(block)

        /** Renders [view] into [file] (letterboxed to [size] when given); false when that fails. */
        suspend fun saveShareImage(activity: ShareAppActivity, view: View, file: File, size: Pair<Int, Int>?): Boolean =
            renderViewAsImage(view, size ?: Pair(0, 0), file)

        /**
         * Same as saveShareImage, under the name some helpers call.
         */
        suspend fun saveViewAsImage(activity: ShareAppActivity, view: View, file: File, size: Pair<Int, Int>?): Boolean =
            saveShareImage(activity, view, file, size)
    }

    /**
     * Scoped to this activity by viewModels(), so the loaded state survives configuration changes.
     */
    internal val viewModel: ShareAppViewModel by viewModels()

    /**
     * -1 marks "no id passed"; initData closes the screen on it.
     */
    private var autoId = -1L
    /**
     * One loading dialog is reused for every wait; showShareDialog and hideLoading check isShowing
     * so it is never shown twice or dismissed while hidden.
     */
    private val shareDialog by lazy { LoadingSuccessDialog() }
    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread.
     */
    internal val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set when the share-image picker is opened in onShareItemClick.
     */
    private var shareImageFragment: ShareImageDialog? = null
    /** The share-image picker while it is shown. */
    val shareSheet: ShareImageDialog? get() = shareImageFragment

    /** [launchShare] under the name the share-image actions use. */
    fun shareTo(appTag: String, shareBlock: (String) -> Unit) = launchShare(appTag, shareBlock)
    /**
     * The first access inflates the layout and attaches it to binding.container (attachToRoot
     * true). It needs a layout pass before it can be rendered, which is why the render code checks
     * isLaidOut.
     */
    private val blackViewBinding by lazy {
        ViewShareBlackScreenshotBinding.inflate(layoutInflater, binding.container, true)
    }
    /**
     * Attached to binding.container on first access, like the black layout; getShareToImageUri
     * renders this one.
     */
    private val shareImageViewBinding by lazy {
        ViewShareImageToScreenshotBinding.inflate(layoutInflater, binding.container, true)
    }

    /**
     * Where the rendered share image is written.
     */
    private var imageFile: File? = null
    /**
     * Content URI of the rendered image. runWithImageUri uses it for one action and then clears
     * it.
     */
    private var imageUri: Uri? = null
    // The names the share helpers use for the rendered share image and the hidden views.
    internal var shareImageFile: File? get() = imageFile; set(value) { imageFile = value }
    internal var shareImageUri: Uri? get() = imageUri; set(value) { imageUri = value }
    internal val blackViewBing get() = blackViewBinding
    internal val shareImageViewBing get() = shareImageViewBinding
    internal val uiHandler get() = handler
    /**
     * At most one image action is parked at a time; a second runWithImageUri call before the URI
     * arrives replaces the first. pendingShareAction clears the field before it calls the
     * callback, so a retry that still finds no URI can park itself again.
     */
    private var pendingUriCallback: (() -> Unit)? = null
    /** The parked image action, taken once the share image is ready (ShareImageReadyHandler runs it). */
    internal val pendingShareAction: Runnable?
        get() = pendingUriCallback?.let { callback -> Runnable { pendingUriCallback = null; callback() } }

    /**
     * Dismisses the loading dialog only if it is showing.
     */
    fun hideLoading() {
        if (shareDialog.isShowing) shareDialog.dismiss()
    }

    /**
     * The transparent background leaves only the dialogs visible over the previous screen.
     */
    override fun init() {
        window.setBackgroundDrawableResource(R.color.transparent)
        autoId = intent.getLongExtra("EXTRA_KEY_AUTO_ID", -1L)
    }

    override fun hasToolbar(): Boolean = false
    /**
     * Each non-null uiState emission builds and shows a new share sheet with the per-app install
     * flags; a null emission means the news could not be loaded, and the screen closes.
     */
    override fun initData() {
        if (autoId == -1L) {
            finish()
            return
        }
        viewModel.uiState.observe(this) {
            if (it == null) {
                finish()
            } else {
                // Only video items get a black, visible status bar; other types keep the window's
                // defaults.
                if (it.news.objType == ObjTypeEnum.Video.type) {
                    window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
                    setStatusBarEnabled(true)
                }
                ShareDialog().apply {
                    this.news = it.news
                    showLine = it.hasInstallLine
                    showReddit = it.hasInstallReddit
                    showWhatsapp = it.hasInstallWhatsapp
                    showTelegram = it.hasInstallTelegram
                    showNextDoor = it.hasInstallNextDoor
                    onShareItemSelected = ShareEventHandler(this@ShareAppActivity)

                    onDismissed = ShareFinishAction(this@ShareAppActivity)
                }.show(supportFragmentManager, ShareDialog::class.java.toString())
            }
        }
        // Called after the observer is registered, so the result arrives through uiState.
        viewModel.getNewsById(autoId)
    }

    /**
     * Wraps block in a DrawableListener, which the Glide request in loadNewsImage uses as its
     * listener.
     */
    private fun createRequestListener(block: (Drawable?) -> Unit) = DrawableListener(block)

    /**
     * submit() starts the Glide load without a target view; the result reaches block through
     * ImageLoadHandler inside the DrawableListener.
     */
    private fun loadNewsImage(news: News, block: (Drawable?) -> Unit) {
        Glide.with(this).asDrawable().load(news.getFirstImg())
            .listener(
                createRequestListener(
                    ImageLoadHandler(
                        this@ShareAppActivity,
                        block,
                        news
                    )
                )
            )
            .submit()
    }

    /**
     * Works in three steps: count the share, dispatch on the item, then set the MMKV flag. Every
     * branch except ITEM_SHARE_IMAGE and the image items reads uiState at click time and does
     * nothing if no news is loaded.
     */
    fun onShareItemClick(it: ShareItem) {
        // ITEM_SHARE_IMAGE only opens the picker, so it is not counted; the image item picked from
        // that picker is counted instead. For example, Share image followed by the Facebook image
        // item gives one increment.
        if (it != ShareItem.ITEM_SHARE_IMAGE) {
            viewModel.uiState.value?.news?.let { news ->
                try {
                    // Discuss items count on realElectionContent, Post items on realPostContent
                    // and every other type on the news itself. Null content skips the increment,
                    // and any Throwable is swallowed so counting never stops the share.
                    when (news.objType) {
                        ObjTypeEnum.Discuss.type -> news.realElectionContent?.let { content ->
                            content.shareCount++
                        }
                        ObjTypeEnum.Post.type -> news.realPostContent?.let { content ->
                            content.shareCount++
                        }
                        else -> news.shareCount++
                    }
                } catch (ignored: Throwable) {
                }
                // Runs after counting, whether the increment happened, was skipped or threw.
                LikeShareView.postShare(news, false)
            }
        }
        // Each branch logs "Sum_Share_Method" with the target in "From". Link shares go through
        // launchShare with an app tag, and image shares go through runWithImageUri.
        when (it) {
            ShareItem.ITEM_FACEBOOK -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Facebook")

                launchShare("Facebook", FacebookShareAction(this))
            }

            ShareItem.ITEM_WHATSAPP -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "WhatsApp")
                viewModel.uiState.value?.news?.let {
                    launchShare("WhatApp", WhatsAppShareAction(this, it))
                }
            }

            ShareItem.ITEM_INSTAGRAM -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Instagram")
                viewModel.uiState.value?.news?.let {
                    showShareDialog()
                    // A 4:5 size is passed to the black-layout render for Instagram.
                    val size = 4 to 5
                    val callback = InstagramShareAction(this, it)
                    viewModel.uiState.value?.news?.let { news ->
                        blackViewBinding.root.visibility = View.INVISIBLE
                        val root = blackViewBinding.root
                        // If the layout is already measured with no layout pending, rendering is
                        // posted to run next; otherwise it waits for the first layout change.
                        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                            root.post(BlackImageBindTask(blackViewBinding, news, this, root, callback, size))
                        } else {
                            root.addOnLayoutChangeListener(BlackImageLayoutListener(this, news, callback, size))
                        }
                    }
                }
            }

            ShareItem.ITEM_LINE -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Line")

                viewModel.uiState.value?.news?.let {
                    launchShare("Line", LineShareAction(this, it))
                }
            }

            ShareItem.ITEM_NEXT_DOOR -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Nextdoor")

                viewModel.uiState.value?.news?.let {
                    launchShare("NextDoor", share.ShareIntentChooser(this, it))
                }
            }


            ShareItem.ITEM_COPY_LINK -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Copy")
                // Copy link does not need a loaded news, so it is not guarded by uiState.
                launchShare("CopyLink", CopyLinkAction(this))
            }

            ShareItem.ITEM_TWITTER -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Twitter")

                viewModel.uiState.value?.news?.let {
                    launchShare("Twitter", share.FallbackShareAction(this, it))
                }
            }

            ShareItem.ITEM_EMAIL -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Email")
                viewModel.uiState.value?.news?.let {
                    launchShare("Email", EmailShareAction(this, it))
                }
            }
            ShareItem.ITEM_TEXT_MESSAGE -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Textmessage")
                viewModel.uiState.value?.news?.let {
                    launchShare("TextMessage", TextMessageShareAction(this, it))
                }
            }

            ShareItem.ITEM_FACEBOOK_GROUPS -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "FacebookGroups")

                viewModel.uiState.value?.news?.let {
                    launchShare("FacebookGroups", FacebookGroupsShareAction(this, it))
                }
            }

            ShareItem.ITEM_TELEGRAM -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Telegram")
                viewModel.uiState.value?.news?.let {
                    launchShare("Telegram", share.ShareNewsViaProvider(this, it))
                }
            }

            ShareItem.ITEM_FACEBOOK_MESSENGER -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Facebook Messenger")
                viewModel.uiState.value?.news?.let {
                    launchShare("FacebookMessenger", MessengerShareAction(this, it))
                }
            }

            ShareItem.ITEM_STORIES -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "FacebookStories")
                // Stories need a freshly rendered image, so the loading dialog stays up while the
                // screen-sized render runs.
                showShareDialog()
                getShareToImageUri(
                    "FacebookStories",
                    ScreenUtils.getScreenWidth() to ScreenUtils.getScreenHeight(),
                    FacebookStoriesShareAction(this@ShareAppActivity)
                )
            }

            ShareItem.ITEM_REDDIT -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Reddit")
                viewModel.uiState.value?.let {
                    launchShare("Reddit", ShareIntentChooser(this, it))
                }
            }

            ShareItem.ITEM_MORE -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "More")

                viewModel.uiState.value?.news?.let {
                    launchShare("SystemTxt", SystemShareAction(this, it))
                }

            }

            ShareItem.ITEM_SHARE_IMAGE -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "ShareImage")
                // Opens the picker and starts rendering at the same time. An image item picked
                // before the render finishes is parked by runWithImageUri and run once the URI is
                // ready.
                ShareImageDialog().apply {
                    onItemClick = ShareImageItemClickHandler(this@ShareAppActivity)
                }.also { shareImageFragment = it }
                    .show(supportFragmentManager, ShareImageDialog::class.java.toString())
                getShareToImageUri(
                    "ShareImage",
                    -1 to -1,
                    ShareImageReadyAction(this@ShareAppActivity)
                )
            }

            ShareItem.ITEM_IMAGE_SAVE -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Saveimage")
                Log.e("ShareImage", "ShareImage shareImageSave >>")
                // The image items below all go through runWithImageUri, so each one uses the URI
                // from the last Share image render.
                runWithImageUri(SaveImageAction(this@ShareAppActivity))
            }

            ShareItem.ITEM_IMAGE_MESSAGE -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Textmessage")
                runWithImageUri(
                    TextMessageImageShareAction(
                        this@ShareAppActivity
                    )
                )
            }
            ShareItem.ITEM_IMAGE_FACEBOOK -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Facebook")
                runWithImageUri(FacebookImageShareAction(this@ShareAppActivity))
            }
            ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Facebook Messenger")
                runWithImageUri(MessengerImageShareAction(this@ShareAppActivity))
            }
            ShareItem.ITEM_IMAGE_TWITTER -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Twitter")
                runWithImageUri(TwitterImageShareAction(this@ShareAppActivity))
            }
            ShareItem.ITEM_IMAGE_TELEGRAM -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "Telegram")
                runWithImageUri(TelegramImageShareAction(this@ShareAppActivity))
            }
            ShareItem.ITEM_IMAGE_MORE -> {
                EventTracker.onEvent("Sum_Share_Method", "From", "More")
                runWithImageUri(SystemImageShareAction(this@ShareAppActivity))
            }
            else -> {}
        }
        // Runs after every click, including items that match no branch; a storage failure is
        // ignored so the share flow is not affected.
        try {
            MMKV.defaultMMKV().encode("grade_review_from_share_action", true)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * If a URI is ready, dismisses the loading dialog, runs block and clears the URI. If not,
     * shows the loading dialog and parks a retry. Example: the user taps the Twitter image item
     * while rendering; no URI yet, so a retry is parked. When the ready handler runs
     * pendingShareAction, the retry finds the URI and shares. A later image tap finds imageUri
     * null again and waits for a new URI.
     */
    fun runWithImageUri(block: (Uri) -> Unit) {
        var handled = false
        imageUri?.let {
            if (shareDialog.isShowing) {
                shareDialog.dismiss()
            }
            block(it)
            // Cleared only after block returns, so each rendered URI serves one action.
            imageUri = null
            handled = true
        }
        if (!handled) {
            showShareDialog()
            // Retried once the shared image has been saved
            pendingUriCallback = { runWithImageUri(block) }
        }
    }

    /**
     * Renders the share-card layout for the current news at size and passes it to
     * ShareImageBindTask with callback and type. Does nothing if no news is loaded yet.
     */
    fun getShareToImageUri(
        type: String, size: Pair<Int, Int>, callback: (File, Uri) -> Unit
    ) {
        Log.e("ShareImage", "ShareImage getShareToImageUri start")

        viewModel.uiState.value?.news?.let { news ->
            shareImageViewBinding.root.visibility = View.VISIBLE
            shareImageViewBinding.root.also {
                // Same layout check as the Instagram branch: post at once if already laid out,
                // otherwise wait for the first layout.
                if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                    it.post(
                        ShareImageBindTask(
                            shareImageViewBinding,
                            news,
                            this@ShareAppActivity,
                            it,
                            callback,
                            size,
                            type
                        )
                    )
                } else {
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself so later layout changes do not render
                            // again.
                            v.removeOnLayoutChangeListener(this)
                            // Posting defers the render until the current layout pass has
                            // finished.
                            v.post(
                                ShareImageBindTask(
                                    shareImageViewBinding,
                                    news,
                                    this@ShareAppActivity,
                                    v,
                                    callback,
                                    size,
                                    type
                                )
                            )
                        }
                    })
                }
            }
        }
    }

    /**
     * Renders on the IO dispatcher and turns the file into a content URI. Returns null if
     * rendering fails; a null size is passed on as 0 to 0.
     */
    private suspend fun saveViewAsImage(v: View, saveImageFile: File, size: Pair<Int, Int>?): Uri? {
        Log.e("ShareImage", "ShareImage saveViewAsImage start")
        return withContext(Dispatchers.IO) {
            if (renderViewAsImage(v, size ?: Pair(0, 0), saveImageFile)) {
                // The authority packageName + ".fileprovider" must match a FileProvider declared
                // in the manifest, or getUriForFile throws.
                androidx.core.content.FileProvider.getUriForFile(
                    this@ShareAppActivity, packageName + ".fileprovider", saveImageFile
                )
            } else null
        }
    }

    /** Shows (true) or hides (false) the status bar over this transparent window. */
    private fun setStatusBarEnabled(enabled: Boolean) {
        // WindowCompat's insets controller gives one show and hide call that works on all API
        // levels.
        val controller = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
        val bars = androidx.core.view.WindowInsetsCompat.Type.statusBars()
        if (enabled) controller.show(bars) else controller.hide(bars)
    }

    /**
     * The isShowing check stops repeated waits from stacking loading dialogs.
     */
    fun showShareDialog() {
        if (!shareDialog.isShowing) {
            shareDialog.showDefault(supportFragmentManager)
        }
    }

    /**
     * attachToRoot is false, so the caller decides where the root view goes.
     */
    override fun createBinding(parent: ViewGroup?) =
        ActivityShareAppBinding.inflate(layoutInflater, parent, false)

    /**
     * Launched in lifecycleScope on Main, so the work is cancelled when the activity is destroyed.
     * Passes appTag, null and shareBlock to getNewsUrlCoroutine.
     */
    fun launchShare(appTag: String, shareBlock: (String) -> Unit) {
        lifecycleScope.launch(
            Dispatchers.Main,
            block = { getNewsUrlCoroutine(this@ShareAppActivity, appTag, null, shareBlock) }
        )
    }

}
