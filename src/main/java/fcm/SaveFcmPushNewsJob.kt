/*
 * Stores a push record in the local database, and prints and swallows any failure.
 */
package fcm

import com.telrenia.android.localnews.model.FcmPush

suspend fun saveFcmPushNews(fcmPush: FcmPush) {
    try {
        FcmNotifyManager.newsDb.fcmPushDao().insertFcmPush(fcmPush)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
