/*
 * Copies the camera capture into shared picture storage and always ends with submitResult. On API
 * 29 and later the file is written through a MediaStore insert. On older versions it is written
 * into the public Pictures folder when write permission is held. Without that permission, a
 * permission request is made or the app's own downloads folder is used, depending on a stored
 * flag. The copy runs only when an output stream was obtained. The finally block closes the
 * stream, and before API 29 it asks the media scanner to index the file.
 */
package com.telrenia.android.localnews.ui.selectpic

import android.Manifest
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.ImageUtils
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

fun SelectPicActivity.saveCapturedPicture() {
    // A null or missing capture file means there is nothing to save.
    if (cameraFile?.exists() != true) {
        this.submitResult()
        return
    }

    // os stays null on branches that only request permission, and a null os skips the copy.
    // desFile is set only on the public Pictures branch.
    var os: OutputStream? = null
    var desFile: File? = null
    try {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cr = contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, cameraFile!!.name)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // If insert returns a null uri, os stays null and nothing is copied.
            val uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            os = uri?.let { cr.openOutputStream(it) }
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // A false result means either this is the first ask or the user chose never to be
            // asked again. The stored flag decides which branch runs next.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The flag becomes false whenever the MMKV call throws.
                val needsRequestPermission = try {
                    MMKV.defaultMMKV().decodeBool("req_write_store_special", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!needsRequestPermission) {
                    // The request is asynchronous. This call returns at once with os still null,
                    // so submitResult runs without a copy.
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 10001
                    )
                } else {
                    // Fall back to the app's own download directory
                    val contextWrapper = ContextWrapper(this)

                    // This directory is app-specific and may be null. In that case no stream is
                    // opened.
                    val hh = contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    if (hh != null) {
                        if (!hh.exists()) hh.mkdir()

                        val destFile = File(hh, cameraFile!!.name)

                        if (destFile.exists()) destFile.delete()

                        os = FileOutputStream(destFile)
                        val storagePath = hh.toString()
                        // Example: "/storage/emulated/0/Android/data/x/files/Download" becomes
                        // "Android/data/x/files/Download".
                        val index = storagePath.indexOf("Android")
                        if (index != -1) {
                            ImageUtils.tempPath = hh.absolutePath.substring(index)
                        }
                    }
                }
            } else {
                // When a rationale should be shown, permission is asked for again under a separate
                // request code.
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 10000
                )
            }
        } else {
            val pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
            desFile = File(pictureDir, cameraFile!!.name)
            os = FileOutputStream(desFile)
        }

        if (os != null) {
            // The capture is read from its file uri and all of its bytes are copied into os.
            val parcelFileDescriptor = this.contentResolver.openInputStream(Uri.fromFile(cameraFile))
            parcelFileDescriptor?.use { it.copyTo(os) }
        }

    } catch (e: Exception) {

        e.printStackTrace()
    } finally {
        try {
            os?.close()

            // Only the public Pictures branch sets desFile. The app-folder fallback writes to a
            // local destFile, so no scan is broadcast for it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                if (desFile != null) {
                    intent.data = Uri.fromFile(desFile)
                    sendBroadcast(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // This is reached on success, failure, or a pending permission request.
    this.submitResult()
}
