/*
 * Suspending wrapper that only delegates to the FCM service's token fetch.
 */
package app.resources

import com.telrenia.android.localnews.service.FCMService

internal suspend fun checkFcmToken() {
    FCMService.Companion.fetchFcmToken()
}
