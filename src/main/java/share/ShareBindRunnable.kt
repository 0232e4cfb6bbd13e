/*
 * Fills a share card binding with a news item's media name, title, cover image and circular media
 * icon, renders that view to a cached PNG, and passes its content URI to the callback. Two
 * asynchronous image loads each set their own flag and post the same completion runnable. The
 * runnable does its work once, only after both flags are set, guarded by runnableFinish under a
 * lock on activity.blackViewBing. The PNG name is keyed by news id and default language, so an
 * existing file is reused without rendering again.
 */
package share

import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.language.LanguageManager
import app.ui.binding.ShareBlackBinding
import app.util.showLoadingView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.io.File

internal class ShareBindRunnable(
    val binding: ShareBlackBinding,
    val news: News,
    val activity: ShareAppActivity,
    val view: View,
    val callback: (Uri) -> Unit,
    val size: Pair<Int, Int>
) : Runnable {

    override fun run() {
        // These Ref.BooleanRef holders are mutable boxes shared between the image callbacks and
        // the completion runnable; each starts false.
        val runnableFinish = Ref.BooleanRef()
        runnableFinish.element = false
        val imgFinish = Ref.BooleanRef()
        imgFinish.element = false
        val mediaImgFinish = Ref.BooleanRef()
        mediaImgFinish.element = false
        // Creates the share image once, after both images have been loaded
        val runnable = Runnable {
            view.post {
                synchronized(activity.blackViewBing) {
                    // Whichever load finishes second passes this check; setting runnableFinish
                    // stops a later post of the same runnable from rendering or calling back
                    // twice.
                    if (!runnableFinish.element && imgFinish.element && mediaImgFinish.element) {
                        runnableFinish.element = true
                        activity.lifecycleScope.launch {
                            val picFile = File(
                                "${activity.cacheDir.absolutePath}${File.separator}temp_share_image",
                                "share_black_img_${news.newsId}_${LanguageManager.defaultLanguage}.png"
                            )
                            // Rendering happens only when the file is missing; otherwise the
                            // cached file goes straight to the URI step.
                            if (!picFile.exists()) {
                                withContext(Dispatchers.IO) {
                                    // Clears any stale file before saveShareImage writes
                                    // binding.root at the given size.
                                    FileUtils.createFileByDeleteOldFile(picFile)
                                    val save =
                                        ShareAppActivity.saveShareImage(
                                            activity,
                                            binding.root,
                                            picFile,
                                            size
                                        )
                                    // On failure the message is shown on the main thread and the
                                    // file deleted, so the existence check below returns without
                                    // calling the callback and no broken image is reused later.
                                    if (!save) {
                                        withContext(Dispatchers.Main) {
                                            showLoadingView(R.string.App_Share_Image_Fail)
                                        }
                                        FileUtils.delete(picFile)
                                    }
                                }
                            }
                            if (!picFile.exists()) return@launch
                            // The authority must match a FileProvider declared as
                            // packageName.fileprovider that exposes the cache subfolder, or
                            // getUriForFile throws.
                            val uri = FileProvider.getUriForFile(
                                activity, "${activity.packageName}.fileprovider", picFile
                            )
                            callback(uri)

                        }
                    }

                }

            }
        }

        binding.mediaName.text = news.getShowMediaName()
        binding.title.text = news.showTitle

        // The cover drawable goes to ImageSetRunnable, which receives imgFinish and the completion
        // runnable along with the binding.
        ShareAppActivity.loadShareImage(activity,news) { drawable ->
            ShareAppActivity.getHandlerView(activity).post(
                ImageSetRunnable(drawable, binding, news, imgFinish, activity, runnable)
            )
        }
        Glide.with(NewsApplication.appContext()).asDrawable().load(news.getShowMediaUrl())
            .transform(CircleCrop()).listener(ShareAppActivity.createImageTarget(activity) { drawable ->
                ShareAppActivity.getHandlerView(activity).post {
                    // The flag is set before the null check, so a failed icon load still lets the
                    // share image proceed with the fallback resource.
                    mediaImgFinish.element = true
                    if (drawable != null) {
                        binding.imageView.setImageDrawable(drawable)
                    } else {
                        binding.imageView.setImageResource(R.drawable.menu_icon_bg)
                    }
                    ShareAppActivity.getHandlerView(activity).post(runnable)
                }
            }).submit()
    }

}
