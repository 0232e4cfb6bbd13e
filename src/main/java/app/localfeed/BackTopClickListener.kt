/*
 * Logs a back-to-top analytics event, jumps the fragment's list to its first item and resets the
 * exposure listener's scroll offset to 0 so it matches the new position.
 */
package app.localfeed

import android.view.View
import app.ui.binding.FragmentNorLocalNewsBinding as RefreshListBinding
import app.util.Analytics
import kotlin.jvm.internal.Lambda

class BackTopClickListener(
    private val binding: RefreshListBinding,
    private val fragment: LocalNewsFragment,
) : Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(view: View) {
        Analytics.logSubEvent("Back_Top_Click", "From", "NewsList")
        binding.list.scrollToPosition(0)
        fragment.exposureScrollListener?.scrollOffset = 0
    }
}
