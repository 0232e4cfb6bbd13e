/*
 * Saves the bitmap that the image viewer has loaded as a PNG, then reports the outcome on the main
 * thread. saveGlideBitmap checks the bitmap and picks a destination by API level and permission
 * state. On Android Q and later it inserts into MediaStore Pictures. Below Q it writes to the
 * public Pictures directory when write permission is granted, and otherwise either requests the
 * permission or falls back to the app's external Download folder. The outcome is an integer code
 * that SaveResultCoroutine maps to a message and a loading state. For code 4, the displayed path
 * travels through ImageUtils.mSaveAppInnerPath, so it is set before the result is shown.
 */
package app.image

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.ImageUtils
import app.util.showLoadingMessage
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片保存协程
 */
class ImageSaveCoroutine(private val activity: ImageViewerActivity) {

    /**
     * 保存glide下载的图片
     */
    suspend fun saveGlideBitmap() {

        // Fetched up front because SaveResultCoroutine needs an Application to resolve its
        // strings.
        val application = NewsApplication.getApplication()

        //从glide获取下载的bitmap
        val bitmap = activity.loadedBitmap ?: return

        //判断如果bitmap已经被回收
        if (bitmap.isRecycled)
            // A recycled or zero-sized bitmap cannot be compressed; these early returns end the
            // call without showing any message.
            return
        //Bitmap width 0
        if (bitmap.width <= 0)
            return
        //Bitmap height 0
        if (bitmap.height <= 0)
            return

        //保存的文件名
        val saveFileName = activity.generateFileName()

        // Starts at 0, so any path that reaches compress without assigning another code is
        // reported as success.
        var result = 0  //保存结果，0：成功 1：失败 2:已申请权限 4:保存到app文件夹

        //保存的文件（仅共享图片文件夹）
        var saveFolderByTakePhoto: File? = null

        //输出流
        var outputStream: OutputStream? = null

        try {
            // From Q on, a MediaStore insert into Pictures needs no WRITE_EXTERNAL_STORAGE
            // permission, so no check is made on this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //先获取app可用的图片共享目录（Pictures），然后生成文件输出流
                val resolver = activity.contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "$saveFileName.png")
                contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
                contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // insert returns null on failure; result becomes 1 and outputStream stays null, so
                // compress is skipped.
                val insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                if (insertUri != null)
                    outputStream = resolver.openOutputStream(insertUri)
                else
                    result = 1
            } else {
                //判断保存图片到图片共享文件夹是否获得权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //条件满足就保存图片到图片共享文件夹-Pictures
                    val saveFolderPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).toString()

                    // Kept outside the try so the finally block can broadcast a media scan for
                    // this exact file; an existing file with this name is overwritten.
                    saveFolderByTakePhoto = File(saveFolderPath, "$saveFileName.png")

                    //文件输出流
                    outputStream = saveFolderByTakePhoto.outputStream()

                } else {

                    //首先判断是否需要提示解释申请权限（即shouldShowRequestPermissionRationale=false的时候），
                    // 如果系统提示一次，但是此时还是没有获得权限，而且shouldShowRequestPermissionRationale=false，
                    // 那说明用户勾选了"不再提示"

                    //判断是否需要提示解释申请权限
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //如果shouldShowRequestPermissionRationale=false

                        val hasShow = try {
                            // Any MMKV read failure is treated as false, which leads to asking for
                            // the permission again.
                            MMKV.defaultMMKV().decodeBool("req_write_store_special", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }

                        //还没标记过就申请权限，否则保存到app自身目录
                        result = 2      //给他个标记
                        // Both branches start from result 2. SaveResultCoroutine has no case for
                        // 2, so a permission request shows no message here.
                        if (!hasShow) {
                            // The answer goes to the activity's permission callback with request
                            // code 10001, which keeps it apart from the 10000 request below.
                            ActivityCompat.requestPermissions(
                                activity, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 10001
                            )

                        } else {
                            //保存到自身目录
                            val cw = ContextWrapper(activity)
                            // getExternalFilesDir returns null when external storage is
                            // unavailable, which is why the null check follows.
                            val appFolder = cw.getExternalFilesDir("Download")

                            //外部存储可能没有挂载，判断路径是否可用
                            if (appFolder != null) {
                                if (!appFolder.exists())
                                    appFolder.mkdir()

                                val file = File(appFolder, "$saveFileName.png")

                                // A same-named file is deleted first, so the new PNG replaces it.
                                if (file.exists()) {
                                    file.delete()
                                }

                                //文件输出流
                                outputStream = FileOutputStream(file)

                                val tempPath = appFolder.absolutePath

                                //提取sd卡上在app上显示路径
                                val start = appFolder.toString().indexOf("Android")
                                // The path is cut at "Android" for display. For example,
                                // "/storage/emulated/0/Android/data/x/files/Download" becomes
                                // "Android/data/x/files/Download". If the marker is absent, the
                                // previous value is kept.
                                if (start != -1) {
                                    ImageUtils.mSaveAppInnerPath = tempPath.subSequence(start, tempPath.length).toString()
                                }

                                // Overrides the 2 set above, so this fallback is reported as a
                                // save.
                                result = 4  //保存到app文件夹

                            } else {
                                result = 1
                            }

                        }

                    } else {
                        //如果shouldShowRequestPermissionRationale=true,再次申请权限
                        ActivityCompat.requestPermissions(
                            activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            10000
                        )
                        // This is the rationale case: the permission is requested again with code
                        // 10000, and no file is written.
                        result = 2      //给他个标记
                    }

                }
            }

            //将bitmap写入输出流
            outputStream?.apply {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, whether from opening the stream or from compress, is reported as
            // failure.
            result = 1      //保存异常
        } finally {
            //关闭输出流
            try {
                outputStream?.close()
                // Below Q the file is written by path, so a scan broadcast is needed to make it
                // visible to galleries. Only the public Pictures file is scanned; the app-folder
                // file is not.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val broadcastIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    if (saveFolderByTakePhoto != null) {
                        broadcastIntent.data = Uri.fromFile(saveFolderByTakePhoto)
                        activity.sendBroadcast(broadcastIntent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //切到主线程提示保存结果
        withContext(Dispatchers.Main) {
            // Showing the message and updating the loading state touch the UI, so they run on the
            // Main dispatcher.
            SaveResultCoroutine(result, application, activity).invoke()
        }
    }


    /**
     * 提示图片保存结果
     */
    class SaveResultCoroutine(private val result: Int, private val application: Application, private val activity: ImageViewerActivity) {

        /**
         * Codes 0 and 4 call updateLoadingState(true) and code 1 calls updateLoadingState(false).
         * Any other code does nothing.
         */
        operator fun invoke() {

            when (result) {
                0 -> {  //保存成功
                    val tip_Save_Success = application.getString(R.string.App_SaveToGallery)
                    showLoadingMessage(tip_Save_Success)
                    activity.updateLoadingState(true)
                }

                1 -> {  //保存失败
                    val tip_Save_Failed = application.getString(R.string.App_Save_Image_Fail)
                    showLoadingMessage(tip_Save_Failed)
                    activity.updateLoadingState(false)
                }

                // The path extracted from appFolder is passed as a format argument into the
                // App_SaveTo string.
                4 -> {  //保存到app文件夹
                    val tip_Save_Success = application.getString(R.string.App_SaveTo, ImageUtils.mSaveAppInnerPath)
                    showLoadingMessage(tip_Save_Success)
                    activity.updateLoadingState(true)
                }

            }
        }
    }

}
