/*
 * Adapts one stored target to several callback interfaces: each callback casts target to the type
 * it needs and acts on it, so an instance must only be registered for the callback that matches
 * its target. Only the listener-event path reads kind, to choose between a metadata change and a
 * DRM keys restored notice.
 */
package app.callback2

import app.callbacks2.PlaybackAnalyticsListener
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.jalvator.ads.admanager.log.AdLog
import kotlin.jvm.functions.Function0
import re.AppServiceConnection
import app.data.store.PlayerContract
import app.ads.gam.AdEventHandler
import app.ads.gam.AdRevenueConverter
import v1.ListenerGroup
import app.home.push.CommentNoticeFragment

class CompletionHandler(@JvmField val target: Any?, @JvmField val kind: Int
) : ListenerGroup.Event<Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    OnFailureListener, ActivityResultCallback<ActivityResult>,
    ProgressiveMediaExtractor.Factory, OnPaidEventListener {


    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(target as ExtractorsFactory)
    }

    /**
     * Acts only for RESULT_OK with result_key_is_empty set, and -1 marks a missing news id.
     * Example: id 42 removes the item whose id is 42 from a copy of the adapter list, then updates
     * the fragment, the adapter and the view in that order; if no item matches, nothing is
     * refreshed.
     */
    override fun onActivityResult(result: ActivityResult) {
        target as CommentNoticeFragment
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if ((data != null) && data.getBooleanExtra("result_key_is_empty", false)) {
                val removeMessageTasks = data.getLongExtra("result_key_news_id", -1L)

                if (removeMessageTasks != -1L) {
                    target.adapter?.let { adapter ->
                        val list = adapter.dataList.toMutableList()
                        val removed = list.removeIf { it.id == removeMessageTasks }

                        if (removed) {
                            target.onListChanged(list)
                            adapter.setData(list)
                            target.refreshView()
                        }
                    }

                }
            }
        }

    }

    /**
     * Converts the paid value once and hands the same event to both the paid notification and
     * revenue tracking.
     */
    override fun onPaidEvent(adValue: AdValue) {
        target as AdEventHandler
        AdLog.d(target.ad.tag, "The ad was onPaidEvent.")
        target.ad.adView.getResponseInfo()

        val event = AdRevenueConverter.convert(5, adValue)
        target.ad.notifyPaid(event)
        target.ad.trackRevenue(event)
    }

    /**
     * The exception is not inspected; the stored function runs on any failure.
     */
    override fun onFailure(e: Exception) {
        target as Function0<*>
        target.invoke()

    }

    /**
     * Copies the task's outcome into the completion source; the try variants leave an already
     * completed source unchanged instead of throwing. The return value is always null.
     */
    override fun then(p0: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        if (p0.isSuccessful) {
            source.trySetResult(p0.result)
        } else {
            source.trySetException(p0.exception!!)
        }
        return null
    }

    /**
     * The pending request is finished whether the task succeeded or failed.
     */
    override fun onComplete(task: Task<Any?>) {
        target as AppServiceConnection.PendingRequest
        target.finish()
    }


    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                target as PlaybackEngine.InternalListener
                listener as PlayerContract.Listener
                listener.onMetadataChanged(target.`this$0`.mediaMetadata)
            }
            else -> (listener as PlaybackAnalyticsListener).onDrmKeysRestored()
        }

    }

}
