/*
 * Click handler that empties the city search input; does nothing when the fragment's binding is
 * null.
 */
package app.home.jobs

import android.view.View
import app.ui.binding.CommentInputBinding

class CitySearchClearListener(private val fragment: CitySearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = (fragment.binding as CommentInputBinding?)
        binding?.commentInput?.text = null
    }
}
