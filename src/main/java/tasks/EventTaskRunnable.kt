/*
 * Runs one of four deferred jobs chosen by kind: notifying a listener, requeueing tracking events,
 * adding a supplied value to a deferred set, or searching cities in an activity that is still
 * alive.
 */
package tasks

import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import components.DeferredSet
import app.supplier.Supplier
import tracking.EventCache

class EventTaskRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as MeTabListener).execute()
            1 -> requeueEvents(target as Int?, argument as List<Nothing>)
            2 -> {
                val set = target as DeferredSet<Any?>
                val supplier = argument as Supplier<Any?>
                // Holding the set's monitor makes the null check and the add one step; while
                // values is null, the supplier is kept in pendingSuppliers instead of being
                // called.
                synchronized(set) {
                    if (set.values == null) {
                        set.pendingSuppliers.add(supplier)
                    } else {
                        set.values!!.add(supplier.get())
                    }
                }
            }
            else -> {
                val activity = target as CitySearchActivity
                val keyWord = argument as String
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.searchCity(keyWord)
                }
            }
        }
    }

    private fun requeueEvents(channelId: Int?, processedEvents: List<Nothing>) {
        if (channelId in EventCache.skipIds) {
            return
        }
        // A skipped id has already returned above. A retry id requeues the events at the front
        // while retryCount is below five; once it reaches 5, the pending events are cleared and
        // the count is reset.
        if (channelId in EventCache.retryIds) {
            if (EventCache.retryCount >= 5) {
                EventCache.pendingEvents().clear()
                EventCache.retryCount = 0
            } else {
                EventCache.pendingEvents().addAll(0, processedEvents)
                EventCache.retryCount++
            }
        }
    }
}
