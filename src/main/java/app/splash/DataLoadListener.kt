/*
 * A preload listener that, for any result, launches SearchViewModel(presenter) as the coroutine
 * body. It runs in a new IO scope with the app's error handler; the result itself is ignored, and
 * the scope is not tied to any lifecycle.
 */
package app.splash

import app.util.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preload.PreloadManager

class DataLoadListener(private val presenter: NewsDetailViewHolder) : PreloadManager.PreloadListener {
    override fun onResult(result: PreloadManager.InitResult) {
        CoroutineScope(Dispatchers.IO + AppDispatchers.errorHandler).launch(
            block = SearchViewModel(presenter)
        )
    }
}
