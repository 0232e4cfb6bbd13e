package app.popup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class DelayCloseCoroutine(private val popup: SafeMapSwitchCityTipPop) {
    suspend fun run() {
        delay(5000L)
        if (!popup.getActivity().isFinishing && !popup.getActivity().isDestroyed) {
            withContext(Dispatchers.Main) {
                popup.dismiss()
            }
        }
    }
}

// Closes the tip after five seconds unless the activity is already going away.
suspend fun CityFollowTipPop.delayClose() {
  delay(5000)
  if (getActivity().isFinishing || getActivity().isDestroyed) {
    return
  }
  // Dismissing touches views, so it runs on the main thread whatever dispatcher called this.
  withContext(Dispatchers.Main) {
    dismiss()
  }
}
