/*
 * Retry action that reloads the post page for the fragment's current keyword.
 */
package app.search

import kotlin.jvm.internal.Lambda

class RetryLoadAction(private val fragment: SearchPostFragment) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.loadPostPage(fragment.keyword)
    }
}
