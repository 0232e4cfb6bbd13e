package app.localnews

import app.util.isImageClickThrottled
import kotlin.jvm.internal.Lambda

class RetryOnNetworkLambda(private val host: LocalNewsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Skip when throttled or when a refresh is already running.
        if (!isImageClickThrottled() && !host.getRefreshFlag().get()) {
            host.getLocationState().requestLocation(1)
        }
    }
}
