/*
 * Maps the "com.news.base.push.close" broadcast to a ClosePushActivityEvent holding the intent's
 * name and appId extras, and posts it on the shared event view model; other actions do nothing.
 */
package com.telrenia.android.localnews.ui.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.ClosePushActivityEvent

class ClosePushActivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast with no action is dropped before its extras are read.
        val action = intent.action ?: return
        val name =  intent.getStringExtra("name")
        val appId = intent.getStringExtra("appId")

        when (action) {
            "com.news.base.push.close" -> {
                val event = ClosePushActivityEvent(name, appId)
                // Skipped when eventViewModel is null.
                AppViewModelHolder.eventViewModel?.post(false, ClosePushActivityEvent::class.java.name, event)
            }
        }
    }


}
