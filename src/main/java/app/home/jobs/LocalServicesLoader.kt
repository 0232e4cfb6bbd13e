package app.home.jobs

import app.network.api.UserServiceProvider
import app.network.api2.RequestOptions

class LocalServicesLoader {
    suspend fun load() {
        try {
            val service = UserServiceProvider.userService
            service
                .request(
                    service.requestFlow(block = CityRequestFlow),
                    requestOptions = RequestOptions(
                        enableFlowCatch = true,
                        cancelPredicate = LocalServicesCancelFilter()
                    ),
                    exceptionHandler = LocalServicesErrorLogger,
                    successHandler = LocalServicesCacheAction()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
