/*
 * On true, sets isNeedSetH on the web view, scrolls it to its own scrollOffsetY and moves the
 * outer scroll view back to the top; false is ignored.
 */
package app.newsdetail

import app.ui.binding.FragmentNewsWebContentBinding as FragmentNewsDetailBinding
import kotlin.jvm.internal.Lambda

class ScrollToTopAction(private val binding: FragmentNewsDetailBinding) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
            if (it) {
                binding.webView.apply {
                    isNeedSetH = true
                    scrollTo(0, scrollOffsetY)
                }
                binding.scrollView.scrollTo(0, 0)
            }
        }
}
