/*
 * Waits three seconds, then on the main thread starts the splash flow unless an ad return is still
 * pending.
 */
package app.splash

import com.telrenia.android.localnews.ui.splash.SplashActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ShowAdRoutine(activity: SplashActivity2) {
  delay(3000)
  withContext(Dispatchers.Main) {
    if (!activity.adReturnPending) {
      activity.startSplashFlow()
    }
  }
}
