/*
 * When invoked while the device is locked, starts the splash screen for the fragment's news item
 * and clears NewsDetailLauncher; on an unlocked device it does nothing.
 */
package app.newsdetail

import android.app.KeyguardManager
import android.content.Context
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Lambda

class KeyguardCheckAction(private val fragment: com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment<*>, private val news: News) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val keyguardManager = fragment.requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isDeviceLocked) {
            val act = fragment.requireActivity()
            // Both the id and newsId of the news are passed, together with the fixed 64 and empty
            // string arguments.
            val intent = fragment.buildSplashIntent(act, news.id,
                news.newsId, 64, "")
            fragment.startActivity(intent)
            NewsDetailLauncher.clearAll()
            return
        }
    }
}
