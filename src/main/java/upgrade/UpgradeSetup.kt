package upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Listens, in the main process, for UpgradeManager's action and marks the upgrade as under way. */
object UpgradeSetup {
    fun init(context: Context) {
        val action = UpgradeManager.action ?: return
        ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = UpgradeManager.onUpgradeStarted()
        }, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
