/*
 * Receives the JSON result of a JavaScript evaluation, expected to be an object with height and
 * width in density-independent units. It converts both to pixels and stores the height in
 * WebHeightStore. Content shorter than position, or wider than 1.5 times temp, fires a web news
 * event when that event is enabled. Whether parsing succeeds or not, it then measures the loaded
 * web view in the fragment's lifecycle scope and hides the bottom bar if scrollTop is set.
 */
package app.newsdetail

import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentNewsWebContentBinding as FragmentNewsDetailBinding
import app.util.WebHeightStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.WebNewsEvent
import kotlinx.coroutines.launch

internal class WebViewHeightCallback(private val temp: Int,
                                     private val position: Int,
                                     private val fragment: NewsContentWebFragment,
                                     private val scrollTop: Boolean,
                                     private val binding: FragmentNewsDetailBinding) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        result?.let {
            try {
                val gson = Gson()
                val map: Map<String?, String?> = gson.fromJson(
                    it,
                    object : TypeToken<Map<String?, String?>?>() {}.type
                )
                val density = NewsApplication.appContext().resources.displayMetrics.density
                // A missing key counts as 0, and a non-numeric value throws, which skips the rest
                // of the try block. For example, height "500" at density 2.0 gives 1000 px.
                val height = (map["height"]?.toFloat()
                    ?: 0f) * density
                val width = (map["width"]?.toFloat()
                    ?: 0f) * density
                WebHeightStore.jsContentHeight = height.toInt()
                // For example, temp 1080 gives a width limit of 1620 px, so content 1700 px wide
                // fires the event.
                if (height.toInt() < position || width > temp * 1.5f) {
                    fragment.webNews?.let {
                        if (fragment.web_news_event_enabled) {
                            WebNewsEvent.onWebNewsEvent(it)
                        }
                    }
                }
            } catch (e: Exception) {
                e.message
            }
            // This runs even after a parse failure because the catch swallows it, but a null
            // result skips it along with everything else.
            fragment.lifecycleScope.launch {
                fragment.measureWebViewLoaded(binding)
            }
            if (scrollTop) {
                fragment.setBottomBarVisible(false)
            }
        }
    }
}
