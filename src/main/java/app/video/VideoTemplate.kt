package app.video

import com.telrenia.android.localnews.NewsApplication
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.text.Charsets

object VideoTemplate {
    @JvmField
    var html = ""
    @JvmField
    val ids = ArrayList<Long>()

    /** News whose player error has been reported, so each is reported once at a time. */
    @JvmField
    val failedReportNewsId = ArrayList<Long>()

    @JvmStatic
    fun loadTemplate() {
        try {
            if (html.isNotEmpty()) {
                return
            }

            val am = NewsApplication.appContext().getAssets()
            if (am != null) {
                val inputStream = am.open("video_template.html")
                val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
                // Reads the whole template text, closing the reader afterwards
                html = reader.use { it.readText() }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.message
        }
    }
}
