package app.post

import android.content.Context
import java.io.File

object PostFileUtils {

    /**
     * Get temp post cache directory
     */
    fun getTempPostCacheDir(context: Context): File {
        return File(context.cacheDir.absolutePath + File.separator + "temp_post_cache")
    }

    /**
     * Returns a timestamped file inside the temp post cache directory
     * @param fileName Name appended after the timestamp
     * @return File object
     */
    fun createTempPostFile(context: Context, fileName: String): File {
        val cacheDir = getTempPostCacheDir(context)
        val timestamp = System.currentTimeMillis()
        return File(cacheDir, "${timestamp}_$fileName")
    }
}
