/*
 * Launches SelectForYouJob in the owner fragment's lifecycle scope when run, but only while the
 * owner's binding is non-null.
 */
package app.home.jobs

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class DelayedRefreshRunnable(private val owner: HomeFragment) : Runnable {

    override fun run() {
        val activeDS = owner.binding
        if (activeDS != null) {
            owner.lifecycleScope.launch {
                SelectForYouJob(activeDS, owner)
            }
        }
    }
}
