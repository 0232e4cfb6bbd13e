package app.media.home

import com.google.android.material.tabs.TabLayout
import java.util.Objects

/**
 * Only onTabSelected does anything, rejecting a null tab. The other two are no-ops.
 */
class MediaHomeTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        Objects.requireNonNull(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
