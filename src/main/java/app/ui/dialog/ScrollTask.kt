/*
 * Acts on a fragment by kind: 0 runs RateStarClickCoroutine for a RateDialogFragment in its
 * lifecycle scope, any other kind scrolls an ArticleFragment's list; a mismatched target throws
 * ClassCastException.
 */
package app.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.home.push.ArticleFragment
import app.util.postScrollTo
import kotlinx.coroutines.launch

class ScrollTask(val target: Fragment, val position: Int, val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> (target as RateDialogFragment).apply {
				lifecycleScope.launch {
					RateStarClickCoroutine(this@apply, this@ScrollTask.position).invoke()
				}
			}
			else -> (target as ArticleFragment).apply {
				// The scroll is requested three ways; each null-safe step is skipped when there is
				// no binding or layout manager.
				binding?.recyclerView?.layoutManager?.scrollToPosition(this@ScrollTask.position)
				binding?.recyclerView?.scrollToPosition(this@ScrollTask.position)
				binding?.recyclerView?.postScrollTo(this@ScrollTask.position)
			}
		}
	}
}
