/*
 * Shows the user's favorites in two swipeable tabs, news at position 0 and video at position 1,
 * with a tab strip linked to the pager. The activity builds its binding by hand from
 * activity_favor. init then wires a pager adapter and a TabLayoutMediator, which onDestroy
 * detaches. On destroy it also launches an IO coroutine that clears the favor news table in the
 * app database.
 */
package com.telrenia.android.localnews.ui.me.favor

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabPagerBinding3
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import favor.FavorNewsFragment
import favor.FavorVideoFragment
import app.callback2.TabConfigurator
import java.util.Objects
import app.util.AppDispatchers.errorHandler as coroutineExceptionHandler
import app.news.list.BaseNotifyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class FavorActivity : BaseNotifyActivity<ViewBinding>() {

    /**
     * Tab listener whose only work is a non-null check on the selected tab; unselect and reselect
     * do nothing.
     */
    class TabSelectedListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            Objects.requireNonNull(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * Held so onDestroy can detach the mediator created in init; it is null until init runs.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun initData() {
        val title = getString(R.string.App_Me_Favor_Title)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.isVisible = false
    }

    override fun init() {
        removeToolbarElevation()
        val favorBinding = binding as TabPagerBinding3
        favorBinding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
        val tabPagerAdapter =
            TabPagerAdapter(supportFragmentManager, lifecycle)
        favorBinding.viewPager.adapter = tabPagerAdapter
        // Keeps one page on each side alive, so with only two pages both fragments stay created
        // once the pager lays out.
        favorBinding.viewPager.offscreenPageLimit = 1
        tabMediator =
            TabLayoutMediator(favorBinding.tabLayout, favorBinding.viewPager, TabConfigurator(this, 2))
        tabMediator?.attach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The clear runs on a new scope that is not tied to this activity's lifecycle, so it can
        // finish after the activity is gone; failures go to the shared error handler.
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val db = NewsDb.getInstance(NewsApplication.appContext())
            db.favorNewsDao().clearFavorNews()
        }
        tabMediator?.detach()
    }

    override fun createBinding(group: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_favor, null, false)
        // id tracks the view being looked up, so the exception names the first missing one; for
        // example, a found pager with a missing tab strip reports tab_layout.
        var id = R.id.pager
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
        if (pager != null) {
            id = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
            if (tabLayout != null) {
                return TabPagerBinding3(view as LinearLayout, pager, tabLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class TabPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manager, lifecycle) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Positions beyond 1 fall back to the news page, though getItemCount keeps the pager
            // to positions 0 and 1.
            return when (position) {
                0 -> FavorNewsFragment()
                1 -> FavorVideoFragment()
                else -> FavorNewsFragment()
            }
        }
    }

    companion object {
        const val FIRST_TAB = 0
    }
}
