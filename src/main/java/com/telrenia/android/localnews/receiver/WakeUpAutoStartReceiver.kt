/*
 * A broadcast receiver whose onReceive reads the intent's action and takes no further step.
 */
package com.telrenia.android.localnews.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WakeUpAutoStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        intent.action
    }
}
