package tasks

import ad.loader.AdCacheStrategy
import androidx.core.widget.NestedScrollView
import animation.ResultTask
import app.news.list.BaseToolbarActivity
import app.ads.bigo.BigoSplashAdapter
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1nSDK
import com.telrenia.android.localnews.ui.post.PostActivity
import app.ui.binding.SearchResultsBinding
import logger.Logger
import trace.SlbLog
import util.Assertions
import java.util.ArrayList

class MixedTaskRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Counts down; the callback fires once the count reaches zero.
                val counter = target as ClickType
                val remaining = counter.pendingCount - 1
                counter.pendingCount = remaining
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw IllegalStateException(counter.pendingCount.toString())
                    }
                    val callback = counter.callback
                    Assertions.checkNotNull(callback)
                    callback.onFinished()
                }
            }
            1 -> (target as androidx.media3.ui.b_2).h(false)
            2 -> {
                // Hands the finished result to the success listeners, or its error to the failure listeners.
                val task = target as ResultTask<Any?>
                val result = task.result
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        synchronized(task) {
                            for (listener in ArrayList(task.successListeners)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val exception = result.exception
                        synchronized(task) {
                            val listeners = ArrayList(task.failureListeners)
                            if (listeners.isEmpty()) {
                                Logger.warning("Lottie encountered an error but no failure listener was added:")
                            } else {
                                for (listener in listeners) {
                                    listener.onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
            3 -> { AFb1vSDK.e(target as AFd1nSDK) }
            4 -> {
                val activity: BaseToolbarActivity = target as PostActivity
                val scrollView: NestedScrollView = (activity.requireBinding() as SearchResultsBinding).scrollView
                val normalHeaderAdH = (activity.requireBinding() as SearchResultsBinding).listSecond.top
                scrollView.y(-scrollView.scrollX, normalHeaderAdH - scrollView.scrollY, false)
            }
            5 -> { (target as BigoSplashAdapter).splashAd.show() }
            else -> {
                val strategy = target as AdCacheStrategy
                strategy.loading.set(false)
                strategy.loadComplete.set(true)
                SlbLog.appendAndLog(
                    StringBuilder().append("["),
                    strategy.placementId,
                    "] stopWork10s\u540e\u7ed3\u675f\u7011\u5e03\u6d41",
                    "algorithm"
                )
            }
        }
    }
}
