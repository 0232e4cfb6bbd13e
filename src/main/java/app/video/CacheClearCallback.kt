/*
 * Once the preload manager reports its init result, this loads the fragment's cache for the given
 * token on the IO dispatcher, inside the fragment's lifecycle scope.
 */
package app.video

import androidx.lifecycle.lifecycleScope
import preload.PreloadManager
import app.util.AppDispatchers.errorHandler as CoroutineErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CacheClearCallback(
    private val fragment: HomeVideoFragment,
    private val cacheToken: String
) : PreloadManager.PreloadListener {
    override fun onResult(initResult: PreloadManager.InitResult) {
        // The init result is ignored, so any outcome starts the load, and failures go to the
        // shared error handler.
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            fragment.loadCache(cacheToken)
        }
    }
}
