/*
 * Holds one stateless class that serves as several unrelated callbacks, and the companion keeps a
 * separate shared instance for each use. The callbacks toggle the event monitor flag, read a JSON
 * object into a FileEntry, process the result of a finished task, and hand Bundle decoding to
 * library factories. None of the methods share state, so they can be called in any order.
 */
package app.data.store

import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import d8.EventSettings
import java.io.IOException
import me.TaskResult
import app.crash.ExceptionGuard
import app.session.RemoteConfigs
import vd.FileEntry
import wd.ReportJsonParser
import sensor.EventMonitor

class AttachmentReader : com.applovin.exoplayer2.d.h_2.a_2,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>, com.facebook.internal.r_2.a_2,
    Bundleable.Creator<Bundleable>, ReportJsonParser.ObjectParser, OnCompleteListener<TaskResult> {

    /**
     * Both branches differ only in the value written. The flag is left alone while ExceptionGuard
     * tracks EventMonitor, and any Throwable from the write goes to ExceptionGuard instead of the
     * caller.
     */
    override fun a(enabled: Boolean) {
        val settings = EventSettings.INSTANCE
        if (enabled) {
            val monitor = EventMonitor.INSTANCE
            if (!ExceptionGuard.isTracked(EventMonitor::class.java)) {
                try {
                    EventMonitor.enabled.set(true)
                } catch (e: Throwable) {
                    ExceptionGuard.report(e, EventMonitor::class.java)
                }
            }
        } else {
            val monitor = EventMonitor.INSTANCE
            if (!ExceptionGuard.isTracked(EventMonitor::class.java)) {
                try {
                    EventMonitor.enabled.set(false)
                } catch (e: Throwable) {
                    ExceptionGuard.report(e, EventMonitor::class.java)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun parse(jsonReader: JsonReader): Any {
        val encoder = ReportJsonParser.ENCODER

        val builder = FileEntry.Builder()
        // Reads exactly one JSON object. The caller's reader must be positioned at its start, and
        // it is left just past the closing brace.
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val strNextName = jsonReader.nextName()
            if ("filename" == strNextName) {
                builder.setFilename(jsonReader.nextString())
            } else if ("contents" == strNextName) {
                // Flag 2 is Base64.NO_WRAP, and an input that is not valid Base64 makes decode
                // throw IllegalArgumentException.
                builder.setContents(Base64.decode(jsonReader.nextString(), 2))
            } else {
                // Unknown keys are skipped, including nested objects, so extra fields in the
                // stored JSON do not break parsing.
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        return builder.build()
    }

    override fun onComplete(task: Task<TaskResult>) {
        val configEnabled = RemoteConfigs.enabled
        // isSuccessful is checked first because reading result from a failed task throws. Failed
        // tasks and null results are ignored without any error.
        if (task.isSuccessful && task.result != null) {
            task.result!!.process()
        }
    }

    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return com.applovin.exoplayer2.x_2.c(bundle)
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return AdPlaybackState.AdGroup.a(bundle)
    }

    override fun release() {
        com.applovin.exoplayer2.d.h_2.a_2.b()
    }

    /**
     * The class has no fields, so every instance behaves the same. The names only tell callers
     * which role each shared reference plays.
     */
    companion object {
        @JvmField
        val FEATURE_CALLBACK = AttachmentReader()
        @JvmField
        val FILE_PARSER = AttachmentReader()
        @JvmField
        val TASK_LISTENER = AttachmentReader()
        @JvmField
        val APPLOVIN_CREATOR = AttachmentReader()
        @JvmField
        val AD_GROUP_CREATOR = AttachmentReader()
        @JvmField
        val DRM_REFERENCE = AttachmentReader()
        @JvmField
        val DEFAULT = AttachmentReader()
    }
}
