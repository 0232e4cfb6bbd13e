/*
 * Sends a user-block request by calling reportUser with type 1 and the given user id.
 */
package app.util

import app.network.api.NewsApiService

suspend fun NewsApiService.blockUserApi(userId: Long) = reportUser(hashMapOf(
    "type" to 1,
    "user_id" to userId
))
