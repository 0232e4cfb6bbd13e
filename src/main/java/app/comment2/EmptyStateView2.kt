/*
 * A full-size overlay that shows either a retry prompt or a connect-to-network prompt and passes
 * taps on to a caller's listener. attachTo places it over the parent. bindRetry checks
 * connectivity once, when it is called, and picks the icon and text from that result. Every alias
 * forwards to bindRetry, so each call rechecks the network and replaces the previous click
 * handler.
 */
package app.comment2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.LayoutCommonNoNetworkBinding
import com.telrenia.android.localnews.jp.R
import app.network.api2.NetworkChecker
import app.util.Analytics
import app.util.setThrottledClickListener

class EmptyStateView2 constructor(context: Context) : FrameLayout(context, null, 0) {
    var binding: LayoutCommonNoNetworkBinding =
        LayoutCommonNoNetworkBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds connectivity as of the last bindRetry call. It is true until bindRetry first runs.
     */
    var hasNetwork: Boolean = true

    fun attachTo(parent: ViewGroup?) {
        parent?.addView(
            this,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        bringToFront()
    }

    fun bindRetry(listener: View.OnClickListener) {
        hasNetwork = NetworkChecker.isNetworkAvailable(context)
        if (hasNetwork) {
            binding.icon.isGone = true
            binding.text.text = context.getString(R.string.App_Retry)
        } else {
            binding.icon.isVisible = true
            binding.text.text = context.getString(R.string.App_Link_Network)
        }
        // The tag is set before the callback runs. This lets the listener read whether the network
        // was available when the prompt was bound, not at tap time.
        binding.linearLayout.setThrottledClickListener {
            it.tag = hasNetwork
            Analytics.logEvent2("NotNetWork_Refresh_Click")
            listener.onClick(it)
        }
    }

    // The screens attach it and bind the retry under these names too.
    fun attach(parent: ViewGroup?) = attachTo(parent)

    fun setRetryListener(listener: View.OnClickListener) = bindRetry(listener)

    fun setRetryListener(onRetry: () -> Unit) = bindRetry { onRetry() }

    fun setOnRetryListener(listener: View.OnClickListener) = bindRetry(listener)

    fun setOnRetryListener(onRetry: () -> Unit) = bindRetry { onRetry() }

    fun setOnRetryClickListener(listener: View.OnClickListener) = bindRetry(listener)

    fun setOnRetry(onRetry: () -> Unit) = bindRetry { onRetry() }
}
