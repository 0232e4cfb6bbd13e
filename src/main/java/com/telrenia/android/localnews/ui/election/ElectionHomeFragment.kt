/*
 * Runs the election home screen: a three-page ViewPager2 tied to a TabLayout, with a back arrow
 * and a pager height fixed from its first measured layout. createBinding inflates the layout and
 * checks that all four required children exist. initViews builds the adapter and the tab mediator,
 * picks the start page, and starts the height sync. The mediator is kept in a field so
 * onDestroyView can detach it and clear the pager adapter when the view goes away. A configuration
 * change runs the height sync again.
 */
package com.telrenia.android.localnews.ui.election

import androidx.viewbinding.ViewBinding
import android.content.res.Configuration
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.resources.BaseFragment
import app.ui.binding.ElectionHomeBinding
import app.util.setThrottledClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R
import election.ElectionDiscussFragment

class ElectionHomeFragment: BaseFragment<ElectionHomeBinding>() {

    companion object {
        /**
         * Start page used when the host activity is not an ElectionActivity.
         */
        const val DEFAULT_TAB = 0
    }

    override fun createBinding(): ElectionHomeBinding {
        val view =
            layoutInflater.inflate(R.layout.fragment_election, null, false)

        // Each required child must exist; the id checked last names the missing view
        var missingId = R.id.app_bar_layout
        if (view.findViewById<LinearLayoutCompat>(R.id.app_bar_layout) != null) {
            missingId = R.id.pager
            val pager = view.findViewById<ViewPager2>(R.id.pager)
            if (pager != null) {
                missingId = R.id.tab_layout
                val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
                if (tabLayout != null) {
                    missingId = R.id.tv_back
                    val tvBack = view.findViewById<AppCompatImageView>(R.id.tv_back)
                    if (tvBack != null) {
                        return ElectionHomeBinding(view as ConstraintLayout, pager, tabLayout, tvBack)
                    }
                }
            }
        }
        // Example: if the pager exists but tab_layout does not, missingId was last set to
        // R.id.tab_layout, so that id's resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Held so onDestroyView can detach it; null before initViews runs and after the view is
     * destroyed.
     */
    private var tabLayoutMediator: TabLayoutMediator? =
        null

    override fun initViews() {
        binding?.run {
            val mViewPagerAdapter = object : FragmentStateAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            ) {
                // Must stay in step with the when below, which maps positions 0 and 1 to their own
                // pages and any other position to the discussion page.
                override fun getItemCount(): Int = 3

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> ElectionCandidatesFragment()
                        1 -> ElectionScheduleFragment("calender")
                        else -> ElectionDiscussFragment()
                    }
                }
            }
            pager.adapter = mViewPagerAdapter
            // ElectionTabTitles is the mediator's tab configuration strategy, called for each tab
            // when the mediator attaches.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                pager,
                ElectionTabTitles(this@ElectionHomeFragment)
            )
            // Keeps one page on each side of the current one built and attached.
            pager.offscreenPageLimit = 1
            // attach() has to come after pager.adapter is set, because TabLayoutMediator fails to
            // attach to a ViewPager2 with no adapter.
            tabLayoutMediator?.attach()
            (requireActivity() as? ElectionActivity)?.let {
                // Reached only when the host is an ElectionActivity; its openTab value becomes the
                // start page, with no animation. setCurrentItem returns Unit, so the fallback
                // below runs only when the cast gives null.
                pager.setCurrentItem(it.openTab.value, false)
            } ?: run {
                pager.setCurrentItem(DEFAULT_TAB, false)
            }
            updateViewPagerHeight()
        }
    }

    override fun initListeners() {
        // The back arrow goes through the activity's back dispatcher, so any registered
        // OnBackPressedCallback handles it the same way as the system back key.
        binding?.tvBack?.setThrottledClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Resets the pager height to 0 and registers a HeightSyncListener, which copies the next
     * nonzero measured height into the layout params.
     */
    private fun updateViewPagerHeight() {
        binding?.run {
            pager.layoutParams.height = 0
            val observer = HeightSyncListener(this)
            pager.viewTreeObserver.addOnGlobalLayoutListener(observer)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rerun so the pager height is measured again for the new configuration.
        updateViewPagerHeight()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unregisters the mediator's listeners. The field is then nulled so the next
        // view gets a new mediator from initViews.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding?.pager?.adapter = null
    }
}

// the tab strip and the back arrow under the names the fragment reads (tab_layout, tv_back)
private val ElectionHomeBinding.tabLayout get() = tabs
private val ElectionHomeBinding.tvBack get() = image
