/*
 * Hosts a four-page notice screen: a ViewPager2 holding push news, push videos, post notices and
 * replies, linked to a TabLayout that recolours the selected tab and hides its red dot. Callers
 * that act before the view exists queue work through addPost. initViews wires the tabs, the pager
 * and the height fix first, then posts that queue onto the root view, so queued page switches run
 * after the adapter is set. The toolbar menu shows a popup for the first two pages and opens the
 * settings screen for the others. The pager height is zeroed and then pinned to its measured
 * height, and this is redone after every configuration change.
 */
package com.telrenia.android.localnews.ui.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callbacks2.NoticeTabCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R
import app.ui.binding.FragmentNoticeBinding
import app.resources.BaseFragment
import app.home.push.ArticleFragment
import app.home.jobs.NoticeLoadRunnable
import app.home.jobs.NoticeRefreshRunnable
import app.home.push.CommentNoticeFragment
import app.home.push.PushNoticeVideoFragment
import app.popup.MenuDispatcher
import app.popup.ToolbarPopMenu as ToolbarMenuItem
import app.popup.ToolbarMenuType
import app.popup.ActionMenu as ToolbarPopMenu
import app.util.Analytics
import app.util.setThrottledClickListener

class NoticeFragment : BaseFragment<ViewBinding>() {

    companion object {
        const val FIRST_TAB_INDEX = 0
    }

    override fun createBinding(): ViewBinding {
        return FragmentNoticeBinding.inflate(layoutInflater)
    }

    /**
     * Only onTabSelected changes this value. Until the first selection event it stays 0, and the
     * menu click branches on it.
     */
    private var currentTab = FIRST_TAB_INDEX
    /**
     * These two instances are kept as properties so that the getters and createFragment positions
     * 0 and 1 hand out the same objects. onResume reloads the news page through this reference.
     */
    private var pushNewsFragment = ArticleFragment()
    private var videoFragment = PushNoticeVideoFragment()

    /** The tab shown (0 push news, 1 push videos); the toolbar menu acts on that page. */
    fun getNoticeType() = currentTab
    fun getArticleFragment() = pushNewsFragment
    fun getVideoFragment() = videoFragment

    /** Work the notice screen asks for before the pages are laid out; initViews posts it. */
    private val pendingPosts = ArrayList<Runnable>()

    /**
     * With a binding, the action goes onto the root view's message queue and runs after the
     * current frame. Without one, it waits in pendingPosts until initViews posts the whole list.
     */
    private fun addPost(action: Runnable) {
        val root = binding?.root
        if (root != null) root.post(action) else pendingPosts.add(action)
    }

    /** Opened from a news push: the push news page, scrolled to [newsId] once it has loaded. */
    fun addLoadPost(newsId: Long) = addPost(NoticeLoadRunnable(this, newsId))

    /** Opened from a video push: the video page, reloaded when it is already up. */
    fun addRefreshPost(newsId: Long) = addPost(NoticeRefreshRunnable(this, newsId))

    /** Shows the page at [index] (2 post notices, 3 replies). */
    fun addPageSelectPost(index: Int) = addPost {
        (binding as FragmentNoticeBinding?)?.pager?.setCurrentItem(index, false)
    }

    override fun initViews() {
        (binding as FragmentNoticeBinding?)?.run {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    context?.let {
                        val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab)
                        tabTextView?.setTextColor(ContextCompat.getColor(it, R.color.c5))
                    }

                    (binding as FragmentNoticeBinding?)?.run {
                        // The red dot on the tab is hidden as soon as the tab is selected. It is
                        // never shown again from this class.
                        tabLayout.getTabAt(tab.position)?.customView?.findViewById<View>(R.id.red_dot)?.visibility =
                            View.GONE
                    }
                    currentTab = tab.position

                    // Index 2 is the post notices page. The event fires on every
                    // selection of that tab but not on reselect.
                    if (currentTab == 2) {
                        Analytics.logEvent("Notice_Post_Show")
                    }
                }

                // A tab that loses selection goes back to colour t3, and the selected tab uses c5,
                // so only one tab is highlighted at a time.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    context?.let {
                        val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab)
                        tabTextView?.setTextColor(ContextCompat.getColor(it, R.color.t3))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

            // With no activity, the adapter and the tab mediator are skipped, but the height fix
            // and the pending posts still run below.
            if (activity != null) {
                pager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                    // The page count must agree with the four tab titles, the index 2 analytics
                    // check and the 0 and 1 branch in the menu click.
                    override fun getItemCount() = 4

                    override fun createFragment(position: Int): Fragment {
                        return when (position) {
                            0 -> pushNewsFragment // 推送通知
                            1 -> videoFragment
                            // Positions 2 and 3 use the same fragment class. Only position 2 gets
                            // KEY_IS_CONTENT set to 1.
                            2 -> CommentNoticeFragment().apply {
                                arguments = Bundle().apply {
                                    putInt("KEY_IS_CONTENT", 1)
                                }
                            }

                            else -> CommentNoticeFragment() // 评论
                        }
                    }
                }
                // One page on each side of the current page is kept created. For example, while
                // page 1 is shown, pages 0 and 2 stay alive.
                pager.offscreenPageLimit = 1

                // The title order must follow the createFragment positions, because
                // NoticeTabCallback receives the titles in this order.
                val tabList = arrayOf(
                    getString(R.string.App_Notice_Push_News),
                    getString(R.string.App_Home_Video),
                    getString(R.string.App_Post_24),
                    getString(R.string.App_Notice_Comment)
                )
                TabLayoutMediator(
                    tabLayout,
                    pager,
                    NoticeTabCallback(this@NoticeFragment, tabList)
                ).attach()
            }

            // 更新ViewPager2的高度
            adjustPagerHeight()
            // The queue is drained only after the pager and tabs are set up. It is cleared right
            // after so that no action is posted twice.
            pendingPosts.forEach { root.post(it) }
            pendingPosts.clear()
        }
    }

    override fun initListeners() {
        (binding as FragmentNoticeBinding?)?.run {
            actionBack.setThrottledClickListener {
                requireActivity().finish()
            }

            menu.setThrottledClickListener { view ->
                when (currentTab) {
                    // The push news and video pages share one popup with two items: notification
                    // settings and clear. Clicks go through NoticeMenuClickHandler.
                    0, 1 -> {
                        activity?.let { hostActivity ->
                            val clickHandler = NoticeMenuClickHandler(hostActivity, this@NoticeFragment)
                            if (!hostActivity.isFinishing) {
                                val menuItems = ArrayList<ToolbarMenuItem>()
                                menuItems.add(
                                    ToolbarMenuItem(
                                        hostActivity.getString(R.string.App_NotificaionSetting),
                                        R.drawable.authority_notify,
                                        ToolbarMenuType.MENU_NEWS_NOTIFICATION
                                    )
                                )
                                menuItems.add(
                                    ToolbarMenuItem(
                                        hostActivity.getString(R.string.App_Favor_Delete),
                                        R.drawable.icon_rubbish_wire,
                                        ToolbarMenuType.MENU_NEWS_NOTIFICATION_CLEAN
                                    )
                                )
                                val popMenu = ToolbarPopMenu(
                                    hostActivity,
                                    menuItems,
                                    MenuDispatcher(hostActivity, clickHandler)
                                )
                                // The finishing state is checked a second time here, together with
                                // destroyed, because the popup is built between the two checks.
                                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                    popMenu.showSafely(view)
                                }
                            }
                        }
                    }

                    else -> {
                        context?.let {
                            // The post notices and replies pages have no popup. The menu opens the
                            // settings activity straight away.
                            NoticeSettingActivity.start(it)
                        }
                    }
                }
            }
        }
    }

    // 先把高度清零，布局完成后固定为测量到的高度
    private fun adjustPagerHeight() {
        (binding as FragmentNoticeBinding?)?.run {
            pager.layoutParams.height = 0
            // Each call adds a new listener, for example on every configuration change. Each
            // listener removes itself once it has pinned a height.
            pager.viewTreeObserver.addOnGlobalLayoutListener(PagerHeightListener(this))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置改变时更新高度
        adjustPagerHeight()
    }

    private class PagerHeightListener(private val pagerBinding: FragmentNoticeBinding) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Layout passes that measure 0 are ignored and the listener stays registered. The
            // first positive height is written into layoutParams.
            if (pagerBinding.pager.measuredHeight > 0) {
                pagerBinding.pager.layoutParams.height = pagerBinding.pager.measuredHeight
                pagerBinding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * This flag skips the reload on the first resume, when the pages have only just been created.
     * On each later resume, for example returning from settings, the push news page reloads.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        if (!firstResume && (binding as FragmentNoticeBinding?) != null) {
            pushNewsFragment.reload()
        }
        firstResume = false
    }
}
