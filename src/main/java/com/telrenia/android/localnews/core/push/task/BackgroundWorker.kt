/*
 * WorkManager job that, unless the repeat guard trips, launches a coroutine on the IO scope. The
 * coroutine sends a rate-limited heartbeat, runs PushNotifier, and then picks a permission-status
 * action by comparing today's date with a stored date. The heartbeat throttle is kept in MMKV as a
 * millisecond timestamp that is written only after a successful response.
 */
package com.telrenia.android.localnews.core.push.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.network.api.UserServiceProvider
import app.network.api2.ApiCallHelper
import app.util.AppDispatchers
import app.util.DateUtils
import app.util.isRepeatClick as isRepeatedClick

class BackgroundWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        private val KEY_HEARTBEAT_UPDATE_TIME = "key_heartbeat_update_time"

        // Sends a heartbeat at most once an hour and stores the time of the last successful one
        @JvmStatic
        suspend fun updateHeartbeat(backgroundWorker: BackgroundWorker) {
            // If the last send was at 10:00 and it is now 10:30, the gap is 1,800,000 ms, which is
            // under 3,600,000, so nothing is sent. A failed read yields 0 and forces a send.
            if (System.currentTimeMillis() - try {
                    MMKV.defaultMMKV().decodeLong(KEY_HEARTBEAT_UPDATE_TIME)
                } catch (e: Exception) {
                    e.toString()
                    0L
                } < 1000L * 3600) {
                return
            }
            val data = ApiCallHelper.call(UserServiceProvider) { it.sendHeartbeat() }
            // A failed call leaves the old timestamp in place, so the next run tries again.
            if (data.exception == null && data.value?.code == 0) {
                try {
                    MMKV.defaultMMKV().encode(KEY_HEARTBEAT_UPDATE_TIME, System.currentTimeMillis())
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    override fun doWork(): Result {
        // When the repeat guard returns true, the whole job is skipped.
        if (!isRepeatedClick()) {
            AppDispatchers.ioScope.launch {
                updateHeartbeat(this@BackgroundWorker)
                PushNotifier.instance.execute()
                val currentDate = DateUtils.formatDateDmy(System.currentTimeMillis())
                val lastDate = try {
                    MMKV.defaultMMKV().decodeString("key_permission_status_last_date") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // If the stored day matches today, the status check runs. Any other stored value,
                // including a missing one, takes the event path.
                if (lastDate == currentDate) {
                    PermissionStatusEvent.checkPermissonStatus()
                } else {
                    PermissionStatusEvent.onPermissionStatusEvent()
                }
            }
        }
        // Success is returned at once, before the launched coroutine finishes.
        return Result.success()
    }
}
