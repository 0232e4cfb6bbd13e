/*
 * Adds the disk and Glide cache byte counts and formats the total as a readable size string using
 * the application context.
 */
package app.home.jobs

import android.text.format.Formatter
import com.telrenia.android.localnews.NewsApplication

fun `formatCacheSize`(diskSize: Long, glideSize: Long): String {
    return Formatter.formatFileSize(NewsApplication.appContext(), diskSize + glideSize)
}
