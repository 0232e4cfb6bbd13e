/*
 * Turns a broadcast whose action is this app's widget-configured action into an AddWidgetEvent
 * carrying a class name. The event is posted on the shared event view model.
 */
package com.telrenia.android.localnews.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddWidgetEvent

class AppWidgetConfiguredReceiver : BroadcastReceiver() {

    companion object {

        /**
         * Built lazily on first use from the application context's package name.
         */
        val actionName by lazy { "${NewsApplication.appContext().packageName}.ACTION_APPWIDGET_CONFIGURED" }

        const val extraClassName = "ex_class_name"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == actionName) {
            // A missing extra becomes an empty class name.
            val event = AddWidgetEvent(intent.getStringExtra(extraClassName) ?: "")
            // No event is posted when eventViewModel is null.
            AppViewModelHolder.eventViewModel?.post(
                false,
                AddWidgetEvent::class.java.name,
                event
            )
        }
    }
}
