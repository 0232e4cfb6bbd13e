/*
 * Implements several listener, creator and parser interfaces in one class, where the constructor's
 * kind picks the behaviour of fromBundle_2 and invoke. Each shared instance in the companion fixes
 * one kind, and the rest of the methods ignore kind.
 */
package app.data.store

import android.os.Bundle
import android.util.JsonReader
import com.applovin.exoplayer2.ac_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.IOException
import app.session.RemoteConfigs
import v1.ListenerList
import wd.ReportJsonParser

class EventDispatcher(@JvmField val kind: Int) : ListenerList.EventListener<Any>,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>, ListenerSet.Event<Any>,
    Bundleable.Creator<Bundleable>, ReportJsonParser.ObjectParser, OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        val enabled = RemoteConfigs.enabled
        if (task.isSuccessful) {
            val result = task.result
        }
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any = ReportJsonParser.parseEntry(reader)

    /**
     * Only kind 2 uses ac_2.b, and every other kind falls to v_2.b. For example, APPLOVIN_CREATOR
     * (5) decodes through v_2.b.
     */
    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2 = when (kind) {
        2 -> ac_2.b(bundle)
        else -> com.applovin.exoplayer2.v_2.b(bundle)
    }

    override fun fromBundle(bundle: Bundle): Bundleable = AdPlaybackState.a(bundle)

    /**
     * Only kind 1 fires onRenderedFirstFrame. Any other kind, such as SEEK_PROCESSED (7), fires
     * onSeekProcessed. A value of the wrong listener type throws ClassCastException.
     */
    override fun invoke(value: Any) {
        when (kind) {
            1 -> (value as PlayerEvents.RenderListener).onRenderedFirstFrame()
            else -> (value as Player.EventListener).onSeekProcessed()
        }
    }

    /**
     * Kinds 1 to 7 are all distinct, but only 1 and 2 are tested in the methods.
     */
    companion object {
        @JvmField
        val RENDERED_FIRST_FRAME = EventDispatcher(1)
        @JvmField
        val APPLOVIN_AC_CREATOR = EventDispatcher(2)
        @JvmField
        val TASK_LISTENER = EventDispatcher(3)
        @JvmField
        val ENTRY_PARSER = EventDispatcher(4)
        @JvmField
        val APPLOVIN_CREATOR = EventDispatcher(5)
        @JvmField
        val AD_STATE_CREATOR = EventDispatcher(6)
        @JvmField
        val SEEK_PROCESSED = EventDispatcher(7)
    }
}
