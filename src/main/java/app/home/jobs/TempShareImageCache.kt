/*
 * Measures the temp_share_image folder under the app cache directory with the view model's
 * calculateCacheSize and emits the size to the collector.
 */
package app.home.jobs

import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class TempShareImageCache(val viewModl:MeViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Long>) {
        val mContext = NewsApplication.appContext()
        var totalSize: Long = 0
        // The path is the cache directory's absolute path, then the separator, then the folder
        // name, joined through appendPath.
        val directory = File(
            appendPath(
            StringBuilder().append(mContext.cacheDir.absolutePath),
            File.separator,
            "temp_share_image"
        ))
        totalSize = viewModl.calculateCacheSize(directory)
        collector.emit(totalSize)
    }

}

/** The builder with [parts] appended, as a string. */
private fun appendPath(builder: StringBuilder, vararg parts: String): String {
    parts.forEach { builder.append(it) }
    return builder.toString()
}
