/*
 * Kind 0 hands decoder stats to a video listener's onDisabled, and kind 1 calls a database's query
 * callback.
 */
package tasks

import db.QueryLoggingDatabase
import decoder.DecoderStats

class ProcessTaskRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = target as VideoEventListener.Dispatcher
                val counters = argument as DecoderStats
                // The empty synchronized block acquires the stats' lock, so writes made under that
                // lock on another thread are visible to the listener.
                synchronized(counters) {}
                dispatcher.listener.onDisabled(counters)
            }
            1 -> { (target as QueryLoggingDatabase).queryCallback.onQuery() }
            else -> com.applovin.exoplayer2.d.g_2.a_2.e(
                target as com.applovin.exoplayer2.d.g_2.a_2,
                argument as com.applovin.exoplayer2.d.g_2
            )
        }
    }
}
