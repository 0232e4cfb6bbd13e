package app.network.api

import app.http.BaseServiceProvider

object UserServiceProvider : BaseServiceProvider<NewsApiService>() {

    var apiService: NewsApiService? = null
}
