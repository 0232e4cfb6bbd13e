package app.util

import android.content.pm.PackageManager
import com.telrenia.android.localnews.NewsApplication

/** Whether Google's speech engine is installed, so TtsManager can ask for it by package. */
object GoogleTtsCheckUtil {
    fun isGoogleTtsAvailable(): Boolean = try {
        NewsApplication.INSTANCE.packageManager.getPackageInfo("com.google.android.tts", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
