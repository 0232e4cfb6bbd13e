/*
 * Uploads a batch of local files and returns a map from each file's absolute path to its remote
 * path, with an empty string where no path was obtained. Each file is keyed by its SHA-256 hex
 * plus its byte length. All keys go out in one token request, and the response says per key
 * whether the file already exists remotely. Files that still need uploading are grouped by the
 * folder part of their remote path, and each group runs in its own child coroutine through
 * GcsUploadCoroutine, guarded by a lock from LockProvider. After every job joins, the paths that
 * came back non-empty are reported in one success request.
 */
package gcs.upload

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.telrenia.android.localnews.network.req.GcsFileSuccessListItemReq
import com.telrenia.android.localnews.network.req.GcsFileSuccessReq
import com.telrenia.android.localnews.network.req.GcsFileTokenListItemReq
import com.telrenia.android.localnews.network.req.GcsFileTokenReq

import app.network.api.UserServiceProvider

import lock.LockProvider

import app.network.api2.ApiCallHelper

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.upLoadFile(
    files: List<File>,
    context: Context,
    r: LifecycleOwner
): HashMap<String, String> {
    val filePathMapRes = HashMap<String, String>()
    val fileKeyAndFileMap = HashMap<String, File>()
    val tokenListReq =
        ArrayList<GcsFileTokenListItemReq>(files.size)
    for (file in files) {
        val fileName = file.name
        val hash = file.sha256()
        // A file that cannot be hashed gets an empty path in the result and is left out of the
        // token request.
        if (hash.isEmpty()) {
            filePathMapRes[file.absolutePath] = ""
            continue
        }
        // For example, hash "ab…" and length 2048 give the key "ab…2048", so two files with
        // identical content produce the same key.
        val fileKey = hash + file.length()
        var realFileKey = fileKey
        // A repeated key gets random digits appended until it is unique, so each file keeps its
        // own map entry and request item. For example, "…2048" may become "…20487".
        while (fileKeyAndFileMap.containsKey(realFileKey)) {
            realFileKey += Random.nextInt(0, 10)
        }
        fileKeyAndFileMap[realFileKey] = file
        val fileTokenListItemReq = GcsFileTokenListItemReq(
            fileKey = realFileKey,
            name = fileName,
            fileType = 1
        )
        tokenListReq.add(fileTokenListItemReq)
    }
    val tokenReqBase = ApiCallHelper.call(UserServiceProvider) { service ->
        service.getFileToken(GcsFileTokenReq(1, tokenListReq))
    }
    // When the response carries no data, no upload runs and the result holds only the unhashable
    // files.
    val data = tokenReqBase.value?.data
    val fileResid = ArrayList<GcsFileSuccessListItemReq>()
    if (data != null) {
        val domain = data.domain
        // The literal text "null" counts as no token, so the previously cached UploadPaths.token
        // stays in place.
        if (data.token != "null" && !data.token.isNullOrEmpty()) {
            UploadPaths.token = data.token
        }
//        token 缓存

        val fileBeanMap = HashMap<String, MutableList<Triple<File, String, String>>>()
        for (item in data.list) {
            val remotePath: String = item.path
            val file = fileKeyAndFileMap[item.fileKey]
            // A key returned by the server that matches no local file maps to an empty path.
            val filePath = (fileKeyAndFileMap[item.fileKey]?.absolutePath ?: "").run {
                this
            }
            //exist 已存文件 1是 0否（需要上传）
            if (item.exist == 1) {
                // An existing file is recorded only when both its path and the domain are
                // non-empty. A path that already starts with the domain is used as is; otherwise
                // the domain is joined in front.
                if (remotePath.isNotEmpty() && domain.isNotEmpty()) {
                    if (remotePath.startsWith(domain)) {
                        filePathMapRes[filePath] = remotePath
                    } else {
                        filePathMapRes[filePath] = UploadPaths.join(
                            domain, remotePath
                        )
                    }
                }
            } else if (file != null) {
                val realRemotePath: String = UploadPaths.join(
                    domain, remotePath
                )
                // For "d/a/b/x.png", group is "d/a/b" and dir is "x.png". When the path has no
                // slash, both are the whole path.
                val group = realRemotePath.substringBeforeLast("/", realRemotePath)
                val index = realRemotePath.lastIndexOf("/")
                var dir = realRemotePath
                if (index != -1) {
                    dir = dir.substring(index + 1, dir.length)
                }
                if (fileBeanMap[group] == null) {
                    fileBeanMap[group] = ArrayList()
                }
                //相同模块 合并上传
                fileBeanMap[group]?.add(Triple(file, item.fileKey, dir))
            } else {
                filePathMapRes[filePath] = ""
            }
        }
        val globalLock = LockProvider.get()
        val jobs = mutableListOf<Job>()
        for (entry in fileBeanMap) {
            val job = launch {
                // Acquiring inside each job lets all groups launch at once while the lock governs
                // when their uploads run. The release in finally also runs when an upload throws.
                globalLock.acquire()
                try {
                    withContext(Dispatchers.IO) {
                        // Each result entry maps a key to a pair. The pair's second value is
                        // written into the result as the remote path and, when it is non-empty, is
                        // queued with the first value for the success report.
                        GcsUploadCoroutine(
                            entry.value, entry.key
                        ).run(this)
                    }.run {
                        for (r in this) {
                            filePathMapRes[r.key] = r.value.second
                            if (r.value.second.isNotEmpty()) {
                                fileResid.add(
                                    GcsFileSuccessListItemReq(
                                        r.value.first, r.value.second
                                    )
                                )
                            }
                        }
                    }
                } finally {
                    globalLock.release()
                }
            }
            jobs.add(job)
        }
        // Joining every job first means fileResid and the result map are complete before reporting
        // and returning.
        joinAll(*jobs.toTypedArray())
        jobs.clear()
    }
    // The report is sent only if at least one upload returned a path, and its response is not
    // inspected.
    if (fileResid.isNotEmpty()) {
        ApiCallHelper.call(UserServiceProvider) { service ->
            service.reportFileUploadSuccess(GcsFileSuccessReq(fileResid))
        }

    }
    return filePathMapRes
}

// Hex SHA-256 of the file contents, or an empty string when hashing fails.
private fun File.sha256(): String {
    val stream = FileInputStream(this)
    return try {
        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(1024)
        while (true) {
            val read = stream.read(buffer, 0, 1024)
            if (read == -1) {
                break
            }
            digest.update(buffer, 0, read)
        }
        // "%064x" zero-pads to 64 hex digits, so digests with leading zero bytes keep the full
        // length.
        String.format("%064x", BigInteger(1, digest.digest()))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    } finally {
        try {
            stream.close()
        } catch (e: IOException) {
        }
    }
}
