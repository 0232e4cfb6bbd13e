package events

import analytics.BatchReport
import android.content.Context
import android.util.Log
import app.analytics.AppAnalytics
import app.analytics.CityNetSelectBottomDialog
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import records.NewsDetailPopup

/**
 * Events waiting to be sent, kept in the "ana_event_cache" preferences under increasing ids, so
 * they survive a restart. One batch at a time is out; a batch is removed once the server took it.
 */
object EventCache {
    @JvmField val instance = this
    const val BATCH_SIZE = 20
    const val MAX_EVENTS = 3000
    private val uploading = AtomicBoolean(false)

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences("ana_event_cache", Context.MODE_PRIVATE)

    /** Stores the report's body; a full batch starts an upload at once. */
    @Synchronized
    fun add(context: Context, report: CityNetSelectBottomDialog) {
        val body = report.getBody(context) ?: return
        val prefs = prefs(context)
        var seq = prefs.getLong("seq", 0L)
        val editor = prefs.edit()
        body.forEach { editor.putString("e${++seq}", it.toString()) }
        editor.putLong("seq", seq).apply()
        val count = prefs.all.size - 1
        if (count > MAX_EVENTS) trim(context, MAX_EVENTS)
        val flush = count >= BATCH_SIZE && !uploading.get()
        if (flush) upload(context, -1, 0)
        report.onCached(context, flush)
    }

    /**
     * Sends the oldest batch after delayMs (now when negative), unless a batch is still out.
     * reason only goes to the log.
     */
    fun upload(context: Context?, delayMs: Long, reason: Int) {
        val ctx = context ?: return
        val task = Runnable {
            val batch = takeBatch(ctx)
            if (batch != null) {
                Log.d("EventCache", "upload ${batch.items.size} events, reason $reason")
                AppAnalytics.instance.enqueue(BatchReport(batch, 0))
            }
        }
        if (delayMs < 0) AppAnalytics.executor.execute(task)
        else AppAnalytics.executor.schedule(task, delayMs, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    private fun takeBatch(context: Context): CoroutinesRoom? {
        if (!uploading.compareAndSet(false, true)) return null
        val items = ArrayList<NewsDetailPopup>()
        prefs(context).all.entries.filter { it.key.startsWith("e") }
            .map { NewsDetailPopup(it.key.substring(1).toLong(), it.value as String) }
            .sortedBy { it.id }.take(BATCH_SIZE).forEach { items.add(it) }
        if (items.isEmpty()) {
            uploading.set(false)
            return null
        }
        return CoroutinesRoom(items)
    }

    /** Removes a batch the server took and sends the next one; a failed batch stays for later. */
    @Synchronized
    fun finishBatch(context: Context, batch: CoroutinesRoom?, success: Boolean) {
        if (success && batch != null) {
            val editor = prefs(context).edit()
            batch.items.forEach { editor.remove("e${it.id}") }
            editor.apply()
        }
        uploading.set(false)
        if (success) upload(context, -1, 0)
    }

    /** Drops the oldest events beyond max. */
    @Synchronized
    fun trim(context: Context, max: Int) {
        val prefs = prefs(context)
        val ids = prefs.all.keys.filter { it.startsWith("e") }.map { it.substring(1).toLong() }.sorted()
        if (ids.size <= max) return
        val editor = prefs.edit()
        ids.take(ids.size - max).forEach { editor.remove("e$it") }
        editor.apply()
    }
}
