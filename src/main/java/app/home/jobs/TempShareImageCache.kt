package app.home.jobs

import com.telrenia.android.localnews.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class TempShareImageCache(val viewModl:MeViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Long>) {
        val mContext = NewsApplication.appContext()
        var totalSize: Long = 0
        val directory = File(
            com.anythink.core.common.g.a0_2.b(
            StringBuilder().append(mContext.cacheDir.absolutePath),
            File.separator,
            "temp_share_image"
        ))
        // Emits exactly one value, built from a folder under the app cache directory.
        totalSize = viewModl.calculateCacheSize(directory)
        collector.emit(totalSize)
    }

}
