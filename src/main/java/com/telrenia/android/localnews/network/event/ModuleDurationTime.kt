/*
 * Reports how long a module was in use. onEvent hands a ModuleDurationTime to
 * ClickType.instance.report, and getBody emits one moduleTime record with the module name, the
 * duration and, when present, the module type.
 */
package com.telrenia.android.localnews.network.event

import app.analytics.ServerTimeInterceptor
import app.analytics.AppAnalytics as ClickType
import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

class ModuleDurationTime(
    private val module: String,
    private val duration: Long,
    private val moduleType: String?
) : BaseEvent() {
    companion object {
        /**
         * moduleType defaults to null, and duration is sent exactly as the caller measured it.
         */
        fun onEvent(module: String, duration: Long, moduleType: String? = null) {
            ClickType.instance.report(ModuleDurationTime(module, duration, moduleType))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val eventJson = JsonObject()
        eventJson.addProperty("timestamp", ServerTimeInterceptor.now())
        eventJson.addProperty("event", "moduleTime")
        eventJson.addProperty("module", module)
        eventJson.addProperty("duration", duration)
        // TextUtils.isEmpty is true for both null and "", so in either case the module_type key is
        // left out rather than sent empty.
        if (!TextUtils.isEmpty(moduleType)) {
            eventJson.addProperty("module_type", moduleType)
        }
        array.add(eventJson)
        return array
    }
}
