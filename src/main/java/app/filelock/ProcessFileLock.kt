/*
 * Serializes work under a name. Threads in the process share one ReentrantLock per name from a
 * static registry, and lock(true) also takes an exclusive lock on a ".lck" file in the lock
 * directory to keep other processes out. Each lock call must be paired with unlock on the same
 * thread, because unlock releases the reentrant lock.
 */
package app.filelock

import android.annotation.SuppressLint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

// One thread lock per name within the process, optionally backed by a file lock across processes.
internal class ProcessFileLock(name: String, lockDirectory: File?, private val lockEnabled: Boolean) {
    @SuppressLint("SyntheticAccessor")
    private val threadLock: Lock
    private val lockFile: File?
    private var channel: FileChannel? = null

    init {
        // The registry is guarded by its own monitor, so instances made for the same name receive
        // the same lock object.
        synchronized(lockRegistry) { threadLock = lockRegistry.getOrPut(name) { ReentrantLock() } }
        lockFile = lockDirectory?.let { File(it, "$name.lck") }
    }

    fun lock(useFile: Boolean) {
        threadLock.lock()
        if (useFile) {
            try {
                val lf = lockFile ?: throw IOException("No lock directory was provided.")
                lf.parentFile?.mkdirs()

                val ch = FileOutputStream(lockFile).channel
                try {
                    ch.lock()
                } catch (e: IOException) {
                    ch.close()
                    throw e
                }

                channel = ch
            } catch (e: IOException) {
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            // Closing the channel also releases the file lock taken on it.
            channel?.close()
        } catch (e: IOException) {
        }
        threadLock.unlock()
    }

    companion object {
        private val lockRegistry = hashMapOf<String, Lock>()
    }
}
