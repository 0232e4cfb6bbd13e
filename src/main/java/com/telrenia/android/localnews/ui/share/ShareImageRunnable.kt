/*
 * Exports the share card to a PNG once, and only after the image, QR code and content flags are
 * all true. Each finished step posts this runnable, and only the first run that sees every flag
 * set goes on. That run picks a cache file named after the news id and language code. When the
 * file is missing, it renders the binding root into it on the IO dispatcher. It then passes the
 * file and its FileProvider content URI to chain.
 */
package com.telrenia.android.localnews.ui.share

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.jp.R
import app.util.showLoadingView
import app.ui.binding.ShareImageBinding
import com.blankj.utilcode.util.FileUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.LanguageManager
import java.io.File

class ShareImageRunnable(private val view: View,
                         private val activity: ShareAppActivity,
                         private val started: Ref.BooleanRef,
                         private val imageReady: Ref.BooleanRef,
                         private val qrCodeReady: Ref.BooleanRef,
                         private val contentReady: Ref.BooleanRef,
                         private val news: com.telrenia.android.localnews.model.News,
                         private val chain: Function2<File, Uri, Unit>,
                         private val binding: ShareImageBinding,
                         private val imageSize: Pair<Int, Int>) : Runnable {
    override fun run() {
        // Queuing on the view's message loop and locking on activity.shareImageViewBing make
        // reading the flags and setting started a single step, so concurrent posts cannot launch
        // two exports.
        view.post {
            synchronized(activity.shareImageViewBing) {
                // Example: if image and content are ready but qrCodeReady is false, the run does
                // nothing. The run posted after the QR flag is set passes instead. Once started is
                // true, every later run is ignored, even if the export failed.
                if (!started.element && imageReady.element && qrCodeReady.element && contentReady.element) {
                    started.element = true
                    activity.lifecycleScope.launch {
                        val tempDir =
                            "${activity.cacheDir.absolutePath}${File.separator}temp_share_image"
                        val tempFile = File(tempDir)
                        // Keying the name on news id and language makes a repeat share of the same
                        // article in the same language reuse the file without rendering. Another
                        // language gets its own image.
                        var resultFile = File(
                            tempFile, "share_img_${news.newsId}_${LanguageManager.languageCode}.png"
                        )
                        Log.e("ShareImage","ShareImage getShareToImageUri  resultFile=${resultFile.absoluteFile.path}")
                        if (!resultFile.exists()) {
                            withContext(Dispatchers.IO) {
                                // Creates the file, and its parent directory if needed, before
                                // saveViewAsImage writes into it.
                                FileUtils.createOrExistsFile(resultFile)
                                Log.e("ShareImage","ShareImage getShareToImageUri !resultFile.exists() saveViewAsImage")
                                val result =
                                    ShareAppActivity.saveViewAsImage(activity, binding.root, resultFile, imageSize)
                                if (result) {
                                    // getUriForFile throws unless a FileProvider with this
                                    // package-plus-".fileprovider" authority covers the cache
                                    // path.
                                    val fileUri = FileProvider.getUriForFile(
                                        activity,
                                        activity.getPackageName() + ".fileprovider",
                                        resultFile
                                    )
                                    // In this branch chain runs on an IO thread. In the cached
                                    // branch it runs in lifecycleScope's main-thread context.
                                    chain.invoke(resultFile, fileUri)
                                    Log.e("ShareImage","ShareImage getShareToImageUri !resultFile.exists()  onGetContentUri.invoke")
                                } else {
                                    withContext(Dispatchers.Main) {
                                        showLoadingView(R.string.App_Share_Image_Fail)
                                    }
                                    // Deleting the failed file matters because the existence check
                                    // above would otherwise share a broken image on the next
                                    // attempt. started stays true, so this runnable will not
                                    // retry.
                                    FileUtils.delete(resultFile)
                                    return@withContext
                                }
                            }
                        } else {
                            Log.e("ShareImage","ShareImage getShareToImageUri resultFile.exists()  onGetContentUri.invoke")
                            val fileUri = FileProvider.getUriForFile(
                                activity,
                                activity.getPackageName() + ".fileprovider",
                                resultFile
                            )
                            chain.invoke(resultFile, fileUri)
                        }
                    }
                }
            }
        }
    }
}
