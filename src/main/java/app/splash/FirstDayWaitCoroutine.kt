package app.splash

import app.util.Analytics
import com.telrenia.android.localnews.ui.splash.SplashActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Polls once a second until the minimum splash time has passed, loading has a value and analytics
 * is initialized, capped at 5000 counted ms, then runs firstDayWaitCheck on the main thread.
 */
internal suspend fun firstDayFirstWait(activity: SplashActivity2) {
    var i = 0
    while (i < 5000 && ((activity.minSplashMs > i || activity.viewModel.isLoading.value == null || !Analytics.initialized))) {
        delay(1000)
        // Only time spent while the activity is resumed counts towards the wait.
        if (activity.resumed) {
            i += 1000
        }
    }
    withContext(Dispatchers.Main) {
        firstDayWaitCheck(activity)
    }
}
