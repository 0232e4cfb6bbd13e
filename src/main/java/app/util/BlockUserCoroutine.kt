/*
 * Suspends while BlockUserHelper.blockMediaRequest handles the given id.
 */
package app.util

internal suspend fun blockUserCoroutine(id: Int){
    BlockUserHelper.blockMediaRequest(id)
}
