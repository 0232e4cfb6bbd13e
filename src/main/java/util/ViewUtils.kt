package util

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

object ViewUtils {
    /**
     * Attaches a web view made ahead of its row to the activity's window (1 px, under the content),
     * so it loads while the list is built; the row that shows it takes it from this parent.
     */
    fun attachWebView(activity: Activity, webView: WebView?) {
        webView ?: return
        if (webView.parent != null) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(webView, 0, FrameLayout.LayoutParams(1, 1))
    }
}
