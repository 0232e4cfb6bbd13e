/*
 * Reports the device's permission state as an analytics event and keeps a stored snapshot, so a
 * report goes out again only when that state changes. checkPermissonStatus compares the snapshot
 * string saved in MMKV with a freshly built one. When they differ, it calls
 * onPermissionStatusEvent, which tracks the event and then overwrites the snapshot and its date.
 * getBody reads each permission again when it runs rather than using the snapshot.
 */
package com.telrenia.android.localnews.network.event

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.content.Context
import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import app.util.DateUtils
import app.util.DeviceCompat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import app.permission.PermissionRequest
import tracking.BaseEvent

class PermissionStatusEvent : BaseEvent() {
    companion object {
        /**
         * Tracks first and saves afterward, reading the permissions a second time. If the MMKV
         * write fails, the exception is swallowed and the old snapshot stays, so the next check
         * reports again while the state still differs.
         */
        fun onPermissionStatusEvent() {
            // send status
            ClickType.tracker.track(PermissionStatusEvent())
            // set as the curt status saved
            val curtPermissionStatus = getCurtPermissionStatus()
            try {
                MMKV.defaultMMKV().encode("key_permission_status_last", curtPermissionStatus)
            } catch (e: Exception) {
                e.toString()
            }
            // set today as the date of set the status above
            val date = DateUtils.formatDateDmy(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("key_permission_status_last_date", date)
            } catch (e: Exception) {
                e.toString()
            }
        }

        /**
         * Repeated calls produce at most one event per change of the snapshot string.
         */
        fun checkPermissonStatus() {
            if (isChangePermissionStatus()) {
                onPermissionStatusEvent()
            }
        }

        private fun isChangePermissionStatus(): Boolean {
            // A missing key and a failed read both give an empty string. A built snapshot always
            // contains "@", so the first check on fresh storage always reports.
            val statusLast = try {
                MMKV.defaultMMKV().decodeString("key_permission_status_last") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            return statusLast != getCurtPermissionStatus()
        }

        // Location, notice, auto start and calendar states joined with "@"
        private fun getCurtPermissionStatus(): String {
            val context = NewsApplication
            val location = DeviceCompat.hasCoarseLocationPermission(context.appContext())
            val notice = DeviceCompat.areNotificationsEnabled2(context.appContext())
            // Auto start counts only when the saved switch is on and DeviceCompat.isSpecialRom is
            // true. A read failure treats the switch as off.
            val autoStartSwitch = try {
                MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            val autoStart = autoStartSwitch && DeviceCompat.isSpecialRom(context.appContext())
            val fullScreen = DeviceCompat.canUseFullScreenIntent2(context.appContext().applicationContext)
            val calendar = PermissionRequest.isGranted(
                context.appContext().applicationContext,
                WRITE_CALENDAR, READ_CALENDAR
            )
            // Example: location granted, notifications off, auto start false and calendar granted
            // give "true@false@false@true".
            return location.toString() + "@" + notice + "@" +
                    autoStart + "@" +
                    calendar
        }

        private const val KEY_PERMISSION = "permission"
        private const val EVENT = "permission_status"
        private const val LOCATION = "Location_Permission"
        private const val NOTICE = "AllowNotice"
        private const val AUTOSTART = "AutoStart"
        private const val FULL_SCREEN = "FullScreen"
        private const val ALARM = "Alarm"
        private const val CALENDAR = "Calendar"
    }

    /**
     * Returns a one-element array in which every flag is written as 1 or 0.
     */
    override fun getBody(context: Context?): JsonArray {
        val events = JsonArray()
        val json = JsonObject()
        // Any exception before events.add leaves the array empty, so nothing partial is sent.
        try {
            json.addProperty("timestamp", ServerTimeInterceptor.now())
            val permission = JsonObject()
            val app = NewsApplication
            val hasLocationPermission = DeviceCompat.hasCoarseLocationPermission(app.appContext())
            permission.addProperty(LOCATION, if (hasLocationPermission) 1 else 0)

            val allowNotice = DeviceCompat.areNotificationsEnabled2(app.appContext())
            permission.addProperty(NOTICE, if (allowNotice) 1 else 0)

            val autoStartSwitch = try {
                MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            val isAutoStart = autoStartSwitch && DeviceCompat.isSpecialRom(app.appContext())
            permission.addProperty(AUTOSTART, if (isAutoStart) 1 else 0)

            val calendarSaved = PermissionRequest.isGranted(
                app.appContext().applicationContext,
                WRITE_CALENDAR, READ_CALENDAR
            )
            permission.addProperty(CALENDAR, if (calendarSaved) 1 else 0)
            val fullScreen = DeviceCompat.canUseFullScreenIntent2(app.appContext().applicationContext)
            permission.addProperty(FULL_SCREEN, if (fullScreen) 1 else 0)

            // The flags are stored as a JSON string, not a nested object, e.g.
            // "{\"Location_Permission\":1,...}", so a receiver must parse that string again.
            json.addProperty(KEY_PERMISSION, permission.toString())
            json.addProperty("event", EVENT)
            events.add(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return events
    }

}
