/*
 * Click handler that opens the safety map screen from the icon, using the fragment's host
 * activity.
 */
package app.topic

import android.view.View
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

class SafetyMapClickListener(private val fragment: TopicFragment) : Function1<View, Unit> {
    override fun invoke(view: View): Unit = SafetyMapActivity.launchFromIcon(fragment.requireActivity())
}
