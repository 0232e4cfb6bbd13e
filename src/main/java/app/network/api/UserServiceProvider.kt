package app.network.api

import app.network.api2.ApiClient

object UserServiceProvider : ApiClient<NewsApiService>() {

    // A @JvmField is written by ApiClient's init while this object is still being built.
    @JvmField
    var cachedService: NewsApiService? = null
}
