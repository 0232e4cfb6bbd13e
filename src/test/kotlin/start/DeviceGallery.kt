/*
 * Stands in for the media store in tests. install writes count PNGs into the public Pictures
 * folder with rising modification times and registers this provider under MediaStore.AUTHORITY.
 * query then lists the folder's PNGs newest first as image rows, and openFile opens the file whose
 * id matches the uri's trailing number. Ids come from the digits of each file name, so rows and
 * opened files agree without a stored table. insert, delete and update change nothing.
 */
package start

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store, which Robolectric lacks: the photos in the device's Pictures folder, one image row
 * each (id, path, name, type, time), newest first, opened as their files. [install] puts [count] photos there.
 */
class DeviceGallery : ContentProvider() {

    companion object {
        /**
         * A getter, so the folder is looked up again on each use.
         */
        private val folder get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        /** Gives the device [count] photos (plain colours, 320x240 PNGs) and its media store. */
        fun install(count: Int) {
            folder.mkdirs()
            for (i in 1..count) {
                // Each photo gets its own red channel value, so no two photos are the same image.
                val photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * i, 120, 200)) }
                File(folder, "photo_$i.png").outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // The i-th photo is i minutes past the base: photo_2 is 120 000 ms later, photo_3
                // 180 000 ms, so photo_3 is listed first.
                File(folder, "photo_$i.png").setLastModified(1_700_000_000_000L + i * 60_000L)
            }
            Robolectric.setupContentProvider(DeviceGallery::class.java, MediaStore.AUTHORITY)
        }
    }

    /**
     * Only .png files count; orEmpty turns a null from listFiles, as for a missing folder, into no
     * photos.
     */
    private fun photos() = folder.listFiles { f -> f.name.endsWith(".png") }.orEmpty().sortedByDescending { it.lastModified() }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED))
        // DATE_MODIFIED goes in seconds, so the file's milliseconds are divided by 1000.
        photos().forEach { f -> cursor.addRow(arrayOf(id(f), f.absolutePath, f.name, "image/png", f.lastModified() / 1000)) }
        return cursor
    }

    /**
     * Keeps only the digits of the name: photo_12.png gives 12.
     */
    private fun id(f: File) = f.name.filter(Char::isDigit).toLong()

    override fun getType(uri: Uri) = "image/png"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(photos().first { id(it) == ContentUris.parseId(uri) }, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
