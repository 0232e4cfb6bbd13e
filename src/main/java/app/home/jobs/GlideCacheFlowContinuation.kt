/*
 * Emits the size of the image disk cache folder inside the app cache directory and creates the
 * folder if it is missing. It emits 0 when there is no cache directory or the folder cannot be
 * made.
 */
package app.home.jobs

import android.util.Log
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

suspend fun MeViewModel.`glideCacheFlow`(collector: FlowCollector<Long>) {
    val cacheDir = NewsApplication.appContext().cacheDir
    var directory: File? = null
    // Same folder Glide uses for its default disk cache.
    if (cacheDir != null) {
        val cache = File(cacheDir, "image_manager_disk_cache")
        // mkdirs runs only when the path is not already a directory, so a plain file at that path
        // leaves directory null.
        if (cache.isDirectory || cache.mkdirs()) {
            directory = cache
        }
    } else if (Log.isLoggable("Glide", Log.ERROR)) {
        Log.e("Glide", "default disk cache dir is null")
    }
    if (directory == null) {
        collector.emit(0L)
    } else {
        collector.emit(`calculateCacheSize`(directory))
    }
}
