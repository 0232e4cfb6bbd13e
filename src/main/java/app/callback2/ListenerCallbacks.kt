package app.callback2

import android.view.Display
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.MutableLiveData
import app.callback.StringListCallback
import app.home.push.CommentNoticeFragment.CommentIdMatcher
import app.home.push.CommentNoticeFragment
import app.home.push.RemovePredicate
import app.data.store.DataStore
import com.applovin.exoplayer2.m.m_2
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.Task
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import events.ListenerRegistry
import purchase.ProductQuery
import source.SourceNotifier
import tasks.TaskUtils
import vip.ProductListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

/**
 * kind selects behaviour only in onActivityResult (6 versus other) and invoke (0 versus other).
 * Every other method fixes the owner's type by itself.
 */
class ListenerCallbacks(private val owner: Any, private val kind: Int) : ListenerRegistry.RegistryListener, SourceNotifier.Listener, m_2.b_2.a_2, ListenerSet.Event<Any>, Continuation<Any?, Any?>, OnCanceledListener, ActivityResultCallback<Any>, ProductListener, StringListCallback {
    override fun accept(productIds: List<String>) {
        val ref = owner as ProductQuery
        val callback = ref.listener
        // Without a listener the product ids are dropped.
        if (callback != null) {
            ref.request.productId
            val activity = callback.owner as VipActivity
            val productList = productIds
            // An empty list posts "", so observers see the selection cleared instead of the old
            // id.
            if (!productList.isEmpty()) {
                val title = productList.get(productList.size - 1)
                // The most recent product id becomes the current one
                (activity.getViewModel().currentProductId as MutableLiveData<Any?>).postValue(productList.get(productList.size - 1))
            } else {
                activity.getViewModel().currentProductId.postValue("")
            }
        }
    }

    override fun onActivityResult(result: Any) {
        if (kind == 6) {
            val fragment = owner as CommentNoticeFragment
            val activityResult = result as ActivityResult
            // -1 is Activity.RESULT_OK. Removal needs an OK result, the empty flag, and a comment
            // id other than the -1 default.
            if (activityResult.resultCode == -1) {
                val data = activityResult.data
                if (data != null && data.getBooleanExtra("result_key_is_empty", false)) {
                    val commentId = data.getLongExtra("result_key_comment_id", -1L)
                    if (commentId != -1L) {
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            // The removal works on a copy, which then replaces the adapter's items
                            // through setItems.
                            val items = adapter.items.toMutableList()
                            val list = items as java.util.ArrayList<Any?>
                            val predicate = RemovePredicate(CommentIdMatcher(commentId))
                            val removeIf = (list as java.util.Collection<Any?>).removeIf(predicate)
                            // removeIf is true only if something was removed. Divider trimming,
                            // the adapter update and the empty state run only then, in that order.
                            if (removeIf) {
                                fragment.removeEdgeDividers(items)
                                adapter.setItems(items)
                                fragment.updateEmptyState()
                            }
                        }
                    }
                }
            }
        } else {
            val activity = owner as LocationActivity
            val activityResult = result as ActivityResult
            // Any result closes LocationActivity, whatever its code.
            activity.finish()
        }
    }

    override fun invoke(p1: Any) {
        if (kind == 0) {
            val cues = owner as List<Any?>
            (p1 as DataStore.DataStoreEntry).onCues(cues)
        } else {
            AnalyticsCollector.y(
                owner as AnalyticsListener.EventTime,
                p1 as AnalyticsListener
            )
        }
    }

    override fun onCanceled() {
        // The owner must be a no-argument function, run once per cancellation.
        val failDo = owner as () -> Unit
        failDo.invoke()
    }

    override fun onDefaultDisplayChanged(display: Display) {
        m_2.a(owner as m_2, display)
    }

    override fun then(task: Task<Any?>): Any? {
        val countDownLatch = owner as CountDownLatch
        val availableExecutor: ExecutorService = TaskUtils.continuationExecutor
        // The count drops on every completion, whatever the task's outcome. The continuation
        // always yields null.
        countDownLatch.countDown()
        return null
    }
}
