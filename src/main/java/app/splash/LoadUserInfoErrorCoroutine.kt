/*
 * Posts true to isLoading and tells AppLog user info is loaded.
 */
package app.splash

import app.news.task.AppLog

fun loadUserInfoError(viewModel: SplashViewModel) {
    viewModel.isLoading.postValue(true)
    AppLog.onUserInfoLoaded()
}
