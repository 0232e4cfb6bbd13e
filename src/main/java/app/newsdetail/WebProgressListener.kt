/*
 * Relays web page loading progress to the fragment's load bar and reveals the content once per
 * completed load. The shared BooleanRef flag marks the 100 step as handled, so repeated reports of
 * 100 are ignored until progress drops below it.
 */
package app.newsdetail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentNewsWebContentBinding as FragmentNewsDetailBinding
import com.telrenia.android.localnews.widget.webview.video.ProgressCallback
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.launch

internal class WebProgressListener(
    private val state: BooleanRef,
    private val binding: FragmentNewsDetailBinding,
    private val fragment: NewsContentWebFragment
) : ProgressCallback {
    override fun isReady() {
    }

    override fun onProgress(progress: Int) {
        // 进度未满时重置完成标记，以便下次加载完成时再次处理
        if (state.element && progress != 100) {
            state.element = false
        }
        // Only a progress of exactly 100 hides the bar; a value such as 40 shows the bar at that
        // value.
        binding.loadBar.visibility = if (progress == 100) View.GONE else View.VISIBLE
        binding.loadBar.progress = progress
        if (progress == 100 && !state.element) {
            state.element = true
            if (fragment.contentData != null) {
                val viewBinding = fragment.binding as FragmentNewsDetailBinding?
                if (viewBinding != null) {
                    // While the loading view is showing, it is hidden and the content is revealed
                    // in a lifecycle-scoped coroutine; otherwise the content is updated directly.
                    if (fragment.loadingVisible) {
                        viewBinding.loading.visibility = View.GONE
                        fragment.loadingVisible = false
                        fragment.lifecycleScope.launch {
                            fragment.showContentAfterLoading(viewBinding)
                        }
                    } else {
                        fragment.updateContent(false)
                    }
                }
            }
        }
    }
}
