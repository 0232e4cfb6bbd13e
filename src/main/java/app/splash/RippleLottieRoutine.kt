/*
 * After an 800 ms delay, starts the ripple Lottie animation on the main thread, at most once per
 * activity, as guarded by its locationAsked flag.
 */
package app.splash

import android.view.View
import app.ui.binding.ArticleCardBinding
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun RippleLottieRoutine(activity: NewGuideLocationActivity) {
  delay(800)
  withContext(Dispatchers.Main) {
    if (!activity.locationAsked) {
      activity.locationAsked = true
      val b2 = activity.binding as ArticleCardBinding
      // -1 makes the ripple loop without end.
      b2.lottieRipple.repeatCount = -1
      val lv = b2.lottieRipple
      lv.visibility = View.VISIBLE
      lv.playAnimation()
    }
  }
}
