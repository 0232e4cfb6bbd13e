/*
 * HomeFragment tab listener: the selected tab's text turns white and the indicator takes that
 * tab's colour from tabColors, while an unselected tab's text takes its own colour. Tabs whose
 * custom view isn't a TextView are ignored.
 */
package app.home.jobs

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.jp.R

class TabColorListener(
    private val fragment: HomeFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        val textView = tab.customView as? TextView ?: return
        textView.setTextColor(fragment.resources.getColor(R.color.white, null))

        // index into the seven tab colours, wrapping negative positions
        val colorIndex = (tab.position + 7) % 7
        // When binding is null, the indicator update is skipped, but the text colour has already
        // been set.
        fragment.binding?.indicator?.setBackgroundResource(fragment.tabColors[colorIndex])
        if (tab.customView?.isSelected == true) {
        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val textView = tab.customView as? TextView ?: return
        // Uses the same index as on selection; for example, position 9 gives (9+7)%7 = 2, so
        // colours repeat every seven tabs.
        val colorIndex = (tab.position + 7) % 7
        textView.setTextColor(fragment.resources.getColor(fragment.tabColors[colorIndex], null))
        if (tab.customView?.isSelected == true) {
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
