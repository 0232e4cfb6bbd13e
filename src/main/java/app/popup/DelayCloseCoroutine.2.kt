package app.popup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Closes the tip after five seconds unless the activity is already going away.
suspend fun CityFollowTipPop.delayClose() {
  delay(5000)
  if (activity.isFinishing || activity.isDestroyed) {
    return
  }
  // Dismissing touches views, so it runs on the main thread whatever dispatcher called this.
  withContext(Dispatchers.Main) {
    dismiss()
  }
}
