package app.news.repository

import android.os.Handler
import android.os.Looper

/**
 * The push task's handler (PushNotifyTask.taskHandler): runs push work on the main thread.
 */
class PushTaskHandler : Handler(Looper.getMainLooper())
