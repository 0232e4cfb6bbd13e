/*
 * Forwards to the fragment's refreshNews with 0 as its argument.
 */
package app.localfeed

import kotlin.jvm.internal.Lambda

class RefreshAction(
    private val fragment: LocalNewsFragment,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() = fragment.refreshNews(0)
}
