/*
 * Hosts a three-page tab pager for one user and passes every page the user id read from this
 * fragment's arguments. Selecting the first tab logs an analytics event whose name depends on
 * whether that id is zero. The pager adapter creates page fragments on demand, and
 * TabLayoutMediator links the tabs to the pager through TabAndRefreshListener. All setup is inside
 * binding?.run, so nothing is wired when the binding is null.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.Analytics
import app.resources.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.FragmentUserContentBinding
import app.mycontent.fullnews.TabAndRefreshListener

class MyContentFeedFragment : BaseFragment<FragmentUserContentBinding>() {
    /**
     * Falls back to 0 when there are no arguments or no such key. A value of 0 selects the "Me"
     * analytics event below, and any other id selects the profile event.
     */
    private val userId by lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }

    companion object {

    }

    override fun createBinding(): FragmentUserContentBinding =
        FragmentUserContentBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.run {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> if (userId == 0L) {
                            Analytics.logEvent("Me_MyContent_Post_Show")
                        } else {
                            Analytics.logEvent("UserProfile_Post_Show")
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            pager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int = 3

                // Position 0 gets the post fragment and position 1 the tabs fragment. Position 2,
                // and any other position, gets MyContentFragment, and each carries the same user
                // id.
                override fun createFragment(position: Int): Fragment = when (position) {
                    0 -> MyContentPostFragment().apply {
                        arguments = Bundle().apply { putLong("EX_KEY_USER_ID", userId) }
                    }
                    1 -> MyContentTabsFragment().apply {
                        arguments = Bundle().apply { putLong("EX_KEY_USER_ID", userId) }
                    }
                    else -> MyContentFragment().apply {
                        arguments = Bundle().apply { putLong("EX_KEY_USER_ID", userId) }
                    }
                }
            }

            // Keeps one page on each side of the current page alive instead of recreating it on
            // swipe.
            pager.offscreenPageLimit = 1
            // The adapter must be set before attach is called, because TabLayoutMediator requires
            // the pager to have an adapter when it is attached.
            TabLayoutMediator(tabLayout, pager, TabAndRefreshListener(this@MyContentFeedFragment)).attach()
        }
    }

    override fun initListeners() {
    }
}
