/*
 * Logs a show event when a MeFragment tab is selected, but only while the fragment is resumed and
 * neither lastReactionTime nor lastPostTime is -1.
 */
package app.home.jobs

import com.google.android.material.tabs.TabLayout
import app.util.Analytics

class TabSelectionListener(private val owner: MeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val active = owner.resumed && owner.lastReactionTime != -1L && owner.lastPostTime != -1L
        if (!active) return
        // Position 0 is delegated to the fragment, and any position above 1 counts as the post
        // tab.
        when (tab.position) {
            0 -> owner.trackTopNewsShow()
            1 -> Analytics.trackEvent("Me_Reaction_Show")
            else -> Analytics.trackEvent("Me_Post_Show")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
