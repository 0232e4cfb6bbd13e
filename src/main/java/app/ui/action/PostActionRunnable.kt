/*
 * Only mode 2 does anything: it launches TopNewsSelector.select in the home fragment's
 * lifecycleScope, so the work is cancelled when that lifecycle is destroyed. It is skipped when
 * the binding is null.
 */
package app.ui.action

import app.ui.binding.TabPagerBinding5
import app.home.jobs.HomeFragment
import app.home.jobs.TopNewsSelector
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PostActionRunnable(
    val target: Any,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            2 -> {
                val homeFragment = this.target as HomeFragment
                (homeFragment.binding as TabPagerBinding5?)?.let {
                    homeFragment.lifecycleScope.launch { TopNewsSelector(homeFragment, it).select() }
                }
            }
        }
    }
}
