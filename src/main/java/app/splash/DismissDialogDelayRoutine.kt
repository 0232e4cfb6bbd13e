/*
 * Calls SplashActivity2.showSplashAd, waits 1000 ms, then dismisses the dialog with
 * dismissAllowingStateLoss so a saved activity state does not block it.
 */
package app.splash

import androidx.fragment.app.DialogFragment
import com.telrenia.android.localnews.ui.splash.SplashActivity2
import kotlinx.coroutines.delay

suspend fun DismissDialogDelayRoutine(activity: SplashActivity2, dialog: DialogFragment) {
  SplashActivity2.showSplashAd(activity)
  delay(1000)
  dialog.dismissAllowingStateLoss()
}
