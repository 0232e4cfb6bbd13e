/*
 * Prepares one picked photo for posting while holding a permit from the shared semaphore, which
 * caps how many of these jobs run together. The view model's cache info for the URI goes into the
 * shared results list. Only when that info has neither text nor a ready file is the image
 * compressed into a temp file named after the index, which becomes the cached file.
 */
package app.post

import android.net.Uri
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import app.util.ImageUtils

class StartPostThumbnailJob(
    private val mutex: Semaphore,
    private val viewModel: PostViewModel,
    private val photoUri: Uri,
    private val results: MutableList<PostViewModel.CacheInfo>,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun `invoke`(scope: CoroutineScope) {
        mutex.withPermit {
            val cacheInfo = viewModel.getCacheInfo(photoUri, 3)
            // Results are added in the order permits are granted, so list position need not match
            // index.
            results.add(cacheInfo)
            if (!cacheInfo.hasText && !cacheInfo.isFileReady) {
                val ext = viewModel.getFileExtension(NewsApplication.getApplication(), photoUri)
                // With no known extension, nothing is compressed and cachedFile stays unset.
                if (ext != null) {
                    val cachedFile: File = PostFileUtils.createTempPostFile(NewsApplication.getApplication(),
                        "${index}_ThumbFile.$ext")
                    ImageUtils.compressImageToFile(NewsApplication.getApplication(), photoUri,
                        viewModel.maxVideoDurationSeconds, viewModel.maxVideoDurationSeconds,
                        viewModel.maxImageSizeBytes, cachedFile)
                    cacheInfo.cachedFile = cachedFile
                    val path = cachedFile.absoluteFile.toString()
                    cachedFile.exists()
                } else {
                    val uriString = photoUri.toString()
                }
            }
        }
    }
}
