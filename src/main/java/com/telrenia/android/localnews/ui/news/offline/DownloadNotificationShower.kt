/*
 * Suspend block that shows the prebuilt notification through NotificationManagerCompat, using the
 * context it was built with.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope

class DownloadNotificationShower(
    private val progress: Int,
    private val total: Int,
    private val context: Context,
    private val notification: Notification
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(NotificationManagerCompat.from(context)) {
            // The fixed id 30001 makes each call replace the earlier notification with that id
            // instead of adding another.
            notify(30001, notification)
        }
    }
}
