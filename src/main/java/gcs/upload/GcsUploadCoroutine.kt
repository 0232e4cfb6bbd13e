/*
 * Uploads files to remote paths under a shared prefix and returns a map keyed by each file's
 * absolute path. Each value pairs the triple's second element with "prefix/third", and the remote
 * part is blanked when that upload fails. One coroutine is launched per file in the given scope. A
 * single-permit semaphore makes their map writes and uploads run one at a time. run waits for
 * every job before returning the map.
 */
package gcs.upload

import android.util.Log
import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import kotlinx.coroutines.sync.Semaphore
import java.io.EOFException
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

class GcsUploadCoroutine(
    private val files: List<Triple<File, String, String>>,
    private val prefix: String
) {

    suspend fun run(scope: CoroutineScope): HashMap<String, Pair<String, String>> {
        val results = HashMap<String, Pair<String, String>>()
        val jobs = mutableListOf<Job>()
        // One permit guards the plain HashMap shared by all coroutines and also serializes the
        // uploads.
        val lock = Semaphore(1)
        for (item in files) {
            val job = scope.launch {
                lock.acquire()
                try {
                    // The entry is written before uploading, so a successful upload leaves it
                    // unchanged.
                    results[item.first.absolutePath] = Pair(item.second, "$prefix/${item.third}")
                    val result = UserServiceProvider.request {
                        val path = item.first
                        val contentType = try {
                            URLConnection.guessContentTypeFromName(path.name)
                                .takeUnless { it.isNullOrEmpty() } ?: "image/*"
                        } catch (t: Throwable) {
                            "image/*"
                        }
                        val mediaType = contentType.toMediaType()

                        uploadFile(
                            "$prefix/${item.third}",
                            "Bearer ${UploadPaths.token}",
                            path.asRequestBody(mediaType)
                        )
                    }

                    // An EOFException counts as success, just like no exception, so the entry
                    // keeps its remote path.
                    if (result.exception == null || result.exception is EOFException) {
                        item.first.absolutePath
                        item.third
                    } else {
                        // A failed upload keeps its entry but loses the remote path
                        if (results[item.first.absolutePath] != null) {
                            results[item.first.absolutePath] = Pair(results[item.first.absolutePath]!!.first, "")
                            ThrowableLogHelper.exception(result.exception)
                            Log.d("POST_MSG", "uploadFileToGcs onCompleted 没成功")
                        }
                    }
                } finally {
                    // The permit is released in finally, so a throwing upload cannot block the
                    // remaining coroutines.
                    lock.release()
                }
            }
            jobs.add(job)
        }
        joinAll(*jobs.toTypedArray())
        jobs.clear()
        return results
    }
}
