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
