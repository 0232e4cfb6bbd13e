/*
 * Fetches local services for the current city in one suspend call. CityRequestFlow builds the
 * request, and the provider collects it under a retry policy that uses LocalServicesCancelFilter.
 * Errors go to LocalServicesErrorLogger, and a successful response is cached by
 * LocalServicesCacheAction.
 */
package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api2.RetryPolicy

class LocalServicesLoader {
    suspend fun load() {
        try {
            val service = UserServiceProvider
            service
                .collect(
                    service.requestFlow(request = CityRequestFlow),
                    retryPolicy = RetryPolicy(
                        true,
                        LocalServicesCancelFilter()
                    ),
                    onError = LocalServicesErrorLogger,
                    onSuccess = LocalServicesCacheAction()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
