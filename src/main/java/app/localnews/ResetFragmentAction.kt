/*
 * A no-argument callback that refreshes the LocalNewsFragment by calling requestRefresh with 0.
 */
package app.localnews

import kotlin.Function0
import kotlin.jvm.internal.Lambda

internal class ResetFragmentAction(
    private val fragment: LocalNewsFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.requestRefresh(0)
    }
}
