/*
 * Marks the app as restoring, saves a restore record (current tab tag, true, and the event's
 * isFromMain flag) to MMKV as JSON under "restore_main_bean", then applies the day/night mode. A
 * failure in serializing or storing is swallowed, so the mode is applied either way.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.AppConfig2 as AppConfig
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.model.MainRestoreBean
import com.tencent.mmkv.MMKV
import app.util.applyDayNightMode
import json.GsonProvider as Logger1

class DayNightRestoreCoroutine(private val event: DayNightEvent) {

    fun invokeSuspend() {
        AppConfig.appRestoreState = true
        val restoreMainBean = MainRestoreBean(
            MainActivity.currentTag, true,
            event.isFromMain
        )
        try {
            MMKV.defaultMMKV()
            val json = Logger1.getGson().toJson(restoreMainBean)
            try {
                MMKV.defaultMMKV().encode("restore_main_bean", json)
            } catch (e: Exception) {
                e.toString()
            }
        } catch (e: Exception) {
            e.toString()
        }
        restoreMainBean.toString()
        // Runs after the record is stored, so the record already exists when the mode change takes
        // effect.
        applyDayNightMode()
    }
}
