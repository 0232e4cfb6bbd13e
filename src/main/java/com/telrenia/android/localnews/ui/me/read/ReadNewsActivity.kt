/*
 * Shows read history in a two-page ViewPager2, with news at position 0 and video at position 1,
 * and tabs linked by a TabLayoutMediator. A toolbar rubbish button clears read marks through
 * ReadNewsViewModel, picking the news or video set from the pager's current page. init builds the
 * pager and attaches the mediator, and onDestroy detaches it.
 */
package com.telrenia.android.localnews.ui.me.read

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.news.list.BaseNotifyActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R
import app.ui.binding.ActivityReadNewsBinding
import ui.me.read.ReadNewsFragment
import ui.me.read.ReadNewsViewModel
import ui.me.read.ReadVideoFragment
import app.util.Analytics

class ReadNewsActivity : BaseNotifyActivity<ViewBinding>() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun initMenu() {
        // Reads currentItem at click time, so page 0 calls markUnRead and any other page, that is
        // 1, calls markUnVideoRead.
        val onDelete: (View) -> Unit = {
            Analytics.logEvent2("Sum_Read_Remove_Click")
            if ((binding as ActivityReadNewsBinding).pager.currentItem == 0) {
                viewModel.markUnRead()
            } else {
                viewModel.markUnVideoRead()
            }
        }
        // This is the only place in this class that makes the button visible, while init sets it
        // GONE.
        mToolbarBinding.actionRightMainMenu.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_rubbish_wire)
            setOnClickListener { onDelete(it) }
        }
    }

    /**
     * Created lazily on first access, which here is the delete click, and kept for the activity's
     * lifetime across configuration changes.
     */
    private val viewModel by viewModels<ReadNewsViewModel>()

    override fun init() {
        setToolbarTitle(getString(R.string.App_Me_Read_Title))
        setupToolbar()

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        val binding = binding as ActivityReadNewsBinding

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        val adapter = PagerAdapter(supportFragmentManager, lifecycle)
        binding.pager.adapter = adapter
        // With only two pages, a limit of 1 keeps the neighbouring page created, so switching tabs
        // does not rebuild it.
        binding.pager.offscreenPageLimit = 1
        // Maps position 0 to the news title and every other position to the video title, matching
        // createFragment.
        tabMediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.App_Me_Read_News else R.string.App_Me_Read_Video)
        }
        tabMediator?.attach()
    }

    /**
     * Held so onDestroy can detach the mediator, and null until init runs.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onDestroy() {
        super.onDestroy()
        tabMediator?.detach()
    }

    override fun createBinding(root: ViewGroup?): ViewBinding {
        return ActivityReadNewsBinding.inflate(layoutInflater, root, false)
    }

    class PagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Any position other than 1 returns ReadNewsFragment, so position 0 and out-of-range
            // values share that branch.
            return when (position) {
                1 -> {
                    ReadVideoFragment()
                }
                else -> {
                    ReadNewsFragment()
                }
            }
        }
    }

}
