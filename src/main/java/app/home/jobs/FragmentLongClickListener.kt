/*
 * Long-click handler for a CitySearchFragment's views that always reports the long click as not
 * consumed by returning false.
 */
package app.home.jobs

import android.view.View

internal class FragmentLongClickListener(
    private val fragment: CitySearchFragment
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val fragmentManager = fragment.childFragmentManager
        return false
    }
}
