/*
 * Polls two ad loaders every 200 ms in an endless loop that ends only when the calling coroutine
 * is cancelled. Each tick it publishes elapsed time and a readiness flag to the activity's view
 * model and drives the splash progress bar. The elapsed counter is an IntRef owned by the caller,
 * so the caller sees the same running total.
 */
package app.splash

import ads.listener.AdLoadMonitor
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.telrenia.android.localnews.ui.splash.SplashActivity2
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class AdCheckProgressJob(
    private val elapsed: Ref.IntRef,
    private val activity: SplashActivity2
) {

    suspend fun run() {
        delay(200L)
        while (true) {
            elapsed.element += 200
            val adLoaded: Boolean = AdLoadMonitor.isFirstReady()
            val l = AdLoadMonitor.isSecondReady()
            val imageLoaded: Boolean = AdLoadMonitor.firstLoader.isLoadComplete()
            val k = AdLoadMonitor.secondLoader.isLoadComplete()
            val y = activity.sourceTag
            val h: MutableLiveData<Int> = activity.viewModel.count
            h.postValue(elapsed.element)
            // && binds tighter than ||, so this is true if either ready check passes or if both
            // loaders report load complete; one complete loader alone gives false.
            activity.viewModel.isVip.postValue(adLoaded || l || imageLoaded && k)
            activity.binding?.let { binding ->
                if (elapsed.element >= activity.progressStart && !(binding == null)) {
                    // 4 is View.INVISIBLE, so the bar, label and logo are made visible once, on
                    // the first tick at or past progressStart.
                    if (binding.loadBar.getVisibility() == 4) {
                        binding.loadBar.setVisibility(View.VISIBLE)
                        binding.tvLoading.setVisibility(View.VISIBLE)
                        binding.ivLogo.setVisibility(View.VISIBLE)
                    }
                    // Progress is the percentage of progressRange elapsed since progressStart; for
                    // example start 1000, range 2000 and elapsed 2000 give 50.
                    binding.loadBar.setProgress(((elapsed.element - activity.progressStart) / (activity.progressRange * 1.0f) * 100).toInt())
                }

            }
            delay(200L)
        }
    }

}
