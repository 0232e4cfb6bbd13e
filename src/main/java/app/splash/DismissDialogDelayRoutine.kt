package app.splash

import androidx.fragment.app.m_2
import com.telrenia.android.localnews.ui.splash.SplashActivity2
import kotlinx.coroutines.delay

suspend fun DismissDialogDelayRoutine(activity: SplashActivity2, dialog: m_2) {
  SplashActivity2.showSplashAd(activity)
  // Keeps the dialog up one second after the splash ad is requested.
  delay(1000)
  dialog.g()
}
