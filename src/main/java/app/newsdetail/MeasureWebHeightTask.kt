/*
 * Measures the fragment's web view unconstrained, since a 0 spec is UNSPECIFIED, and stores the
 * measured height on it. It does nothing while the binding is null.
 */
package app.newsdetail

internal class MeasureWebHeightTask(private val fragment: NewsContentWebFragment) {
    fun run() {
        fragment.binding?.let {
            it.webView.measure(0, 0)
            val height = it.webView.measuredHeight
            it.webView.measureWebViewContentHeight = height
        }
    }
}
