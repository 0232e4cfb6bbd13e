/*
 * Shows a button for reading a news item's full source and decides, from the premium check, the
 * item's full-content and web-style flags and the keyguard state, whether the button stays visible
 * and what a click does. Each click path reports the read through launchSourceRead, which starts a
 * coroutine on the IO dispatcher that runs readSourceBlock. The view inflates its own binding and
 * has no other state, so the button does nothing until bindReadAction sets a listener.
 */
package com.telrenia.android.localnews.widget.news.detail

import android.app.KeyguardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import app.util.DeviceUtils as DeviceLockUtils
import app.ui.binding.ReadSourceViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.util.Analytics
import app.util.AppDispatchers
import app.util.setThrottledClickListener

class ReadSourceView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding: ReadSourceViewBinding = ReadSourceViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindReadAction(
        news: News,
        callback: ((jump: Boolean) -> Unit)?,
        onUnlock: (() -> Unit)?
    ) {
        // For premium users already shown the full content, the button stays only for web-style
        // news or on a locked device, and a click calls callback with true before the view hides
        // itself.
        if (Analytics.isPremiumUser() && news.isShowFullContent()) {
            if (news.isWebStyle()) {
                this.binding.actionReadSource.setThrottledClickListener {
                    callback?.invoke(true)
                    launchSourceRead(this, news)
                    visibility = GONE
                }
            } else {
                if (DeviceLockUtils.isDeviceLocked(NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)) {
                    this.binding.actionReadSource.setThrottledClickListener {
                        callback?.invoke(true)
                        launchSourceRead(this, news)
                        visibility = GONE
                    }
                } else {
                    // On an unlocked device, non-web premium full-content news gets no button: the
                    // view is hidden and no listener is set.
                    visibility = GONE
                }
            }
        } else {
            this.binding.actionReadSource.setThrottledClickListener {
                // The read is reported before the lock check, so it is logged on both branches
                // below.
                launchSourceRead(this, news)
                // A locked keyguard reports the click and hands over to the unlock flow
                if (DeviceLockUtils.isDeviceLocked(NewsApplication.INSTANCE.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)) {
                    Analytics.logSubEvent("UnlockScreen_NewsDetail_Click", "From", "ReadFull")
                    onUnlock?.invoke()
                } else {
                    callback?.invoke(true)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun launchSourceRead(readSourceView: ReadSourceView, news: News) {
            // The report runs off the main thread, so the click handler returns without waiting
            // for the network call.
            CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch {
                readSourceBlock(news)
            }
        }
    }
}

/** The reader opened the full source of the news: the read is reported (POST /api/news/readFull). */
private suspend fun readSourceBlock(news: News) {
    app.network.api.UserServiceProvider.request {
        // firstOrNull takes only the first value the report flow emits, or null if it completes
        // empty, and the result is discarded.
        reportReadFull(hashMapOf("news_id" to news.newsId, "obj_type" to news.objType)).firstOrNull()
    }
}
