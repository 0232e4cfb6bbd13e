/*
 * Provides file-system and asset helpers: a depth-first directory delete, and a reader that loads
 * the whole "category" asset as UTF-8 text through the application context.
 */
package app.util

import com.telrenia.android.localnews.NewsApplication

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

object FileAssetUtils {
    /**
     * Children are removed before the parent, because a directory must be empty before delete can
     * succeed.
     */
    fun deleteRecursively(directory: File): Boolean {
        if (directory.exists()) {
            val files = directory.listFiles()
            for (file in files) {
                if (file.isDirectory) {
                    deleteRecursively(file)
                }
                else {
                    file.delete()
                }
            }
        }
        // Only the top-level result is returned, so this is false if any child remained or the
        // path never existed.
        return directory.delete()
    }

    fun readCategoryAsset(): String? {
        var reader: BufferedReader? = null
        return try {
            val assets = NewsApplication.INSTANCE.applicationContext.assets
            reader = BufferedReader(InputStreamReader(assets.open("category"), Charset.forName("UTF-8")))
            val builder = StringBuilder()
            while (true) {
                // readLine strips line terminators, so "a\r\nb" is rebuilt as "a\nb\n" before the
                // last break is trimmed.
                val mLine = reader.readLine() ?: break

                builder.append(mLine).append("\n")
            }
            // Drops the trailing line break added after the last line
            return if (builder.isNotEmpty()) {
                builder.substring(0, builder.length - 1)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
