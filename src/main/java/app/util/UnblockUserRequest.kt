package app.util

import app.network.api.NewsApiService

/**
 * Builds the parameter map with type 101 and the user id, then sends it through reportUser.
 */
suspend fun NewsApiService.unblockUserRequest(uid: Long) = run {
    val param: HashMap<String, Any> = HashMap()
    param["type"] = 101
    param["user_id"] = uid
    reportUser(param)
}
