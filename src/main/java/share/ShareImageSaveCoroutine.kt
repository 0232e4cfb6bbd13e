/*
 * Saves a bitmap as a JPEG into the shared Pictures collection on Android Q and later, doing the
 * MediaStore insert and write on the IO dispatcher. Nothing is written for a null bitmap or on
 * older versions. In every case shareImageFile is reset to null afterwards, on the caller's
 * context.
 */
package share

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Saves the bitmap into the shared Pictures collection, then clears the pending image file
suspend fun shareImageSaveCoroutine(activity: ShareAppActivity, bitmap: Bitmap?) {
    if (bitmap != null) {
        withContext(Dispatchers.IO) {
            val context = activity
            val displayName =
                context.getString(R.string.App_Name_Real).trim() + "_${UUID.randomUUID()}"
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentResolver = context.contentResolver
                    // insert returns null when no row can be created, and openOutputStream may
                    // also return null; either null skips the write without an error.
                    contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ContentValues().apply {
                            put(
                                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                                "$displayName.jpg"
                            )
                            put(
                                MediaStore.Images.ImageColumns.MIME_TYPE,
                                "image/jpg"
                            )
                            // Pictures as RELATIVE_PATH puts the file in the public Pictures
                            // directory, which MediaStore allows on Q and later without a storage
                            // permission.
                            put(
                                MediaStore.Images.ImageColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_PICTURES
                            )
                        }
                    )?.let { uri ->
                        contentResolver.openOutputStream(uri)?.let { out ->
                            bitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                100,
                                out
                            )
                            out.close()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This log runs even when the write failed or was skipped, because it follows the
            // catch.
            Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap suc")
        }
    }
    activity.run {
        shareImageFile = null
    }
}
