/*
 * Queries MediaStore for all external images, newest first, and groups them by folder for the
 * picker. It refills the activity's imageUris list and folderImages map. It then appends summary
 * triples to result: first one with an empty name covering every image, then one per folder. Each
 * triple holds the name, the first URI as a cover (Uri.EMPTY if there is none) and the count.
 */
package selectpic

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity

internal class LoadImagesCoroutine(
    private val activity: SelectPicActivity,
    private val result: MutableList<Triple<String, Uri, Int>>,
) {

    suspend operator fun invoke() {
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL
            )
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // From Q the relative path column is read, before it the data column; the directory it
        // names becomes the grouping key.
        val dataId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.FileColumns.RELATIVE_PATH
        } else {
            MediaStore.Images.Media.DATA
        }
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            dataId,
        )
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        val query = activity.applicationContext.contentResolver.query(
            collection,
            projection,
            null,
            null,
            sortOrder
        )
        query?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val dataColumn = cursor.getColumnIndexOrThrow(dataId)
            activity.imageUris.clear()
            activity.folderImages.clear()
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // Before Q the data column holds a full file path, so the file name is cut off:
                // /sdcard/DCIM/a.png becomes /sdcard/DCIM/. A null column value gives a null key,
                // so all such images fall into one group.
                val path = cursor.getString(dataColumn)?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) it
                    else it.substringBeforeLast('/') + "/"
                }
                val uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                activity.imageUris.add(uri)
                // This adds to an existing folder list or starts a new one. Because the cursor is
                // sorted by DATE_ADDED descending, each list's first URI is its newest image.
                activity.folderImages[path]?.add(uri) ?: kotlin.run {
                    activity.folderImages[path] = mutableListOf(uri)
                }
            }
        }
        val default = activity.imageUris.run {
            if (isEmpty()) Uri.EMPTY else first()
        }
        result.add(Triple("", default, activity.imageUris.size))
        for ((k, v) in activity.folderImages) {
            result.add(Triple(k, v.run { if (isEmpty()) Uri.EMPTY else first() }, v.size))
        }
    }
}
