package app.media.home

import com.google.android.material.tabs.TabLayout
import java.util.Objects

/**
 * Only a() does anything, rejecting a null tab. b() and c() are no-ops.
 */
class MediaHomeTabListener : TabLayout.d_2 {
    override fun a(tab: TabLayout.Tab) {
        Objects.requireNonNull(tab)
    }

    override fun b(tab: TabLayout.Tab) {
    }

    override fun c(tab: TabLayout.Tab) {
    }
}
