/*
 * Waits nine seconds, then posts true to the view model's isLoading.
 */
package app.splash

import kotlinx.coroutines.delay

class UserDelayJob(private val viewModel: SplashViewModel) {
    suspend fun run() {
        delay(9000)
        viewModel.isLoading.postValue(true)
    }
}
