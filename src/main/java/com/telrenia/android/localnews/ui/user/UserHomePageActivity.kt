/*
 * Shows another user's profile page, opened through start with the user id, name and source event
 * as extras. init sets up the toolbar and shows the more button only when the viewed user is not
 * the signed-in one. initData then listens for network changes and builds the block and report
 * popup on each click. It also starts LoadUserInfoCoroutine, which the retry button and the
 * network listener launch again. The loading and empty views and the dialog view model are created
 * lazily on first use. Public getters expose them, and the user id, to code that receives this
 * activity.
 */
package com.telrenia.android.localnews.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.news.list.BaseNotifyActivity
import app.bus.AppViewModelHolder
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.UserHomePage
import app.ui.binding.ViewPagerTabsBinding
import app.ui.dialog.AppealViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.popup.ToolbarMenuType
import app.popup.ToolbarPopMenu
import app.popup.ToolbarPopup
import app.network.api.UserCenter
import app.comment2.EmptyStateView
import app.comment2.EmptyStateView2
import app.userhome.LoadUserInfoCoroutine
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.setThrottledClickListener

class UserHomePageActivity : BaseNotifyActivity<ViewPagerTabsBinding>() {

    companion object {
        private const val EX_KEY_USER_ID = "EX_KEY_USER_ID"
        private const val EX_KEY_USER_NAME = "EX_KEY_USER_NAME"
        private const val EX_KEY_FROM_EVENT_STR = "EX_KEY_FROM_EVENT_STR"
        fun start(context: Context, userId: Long, userName: String, eventStr: String) {
            // A user id of zero or below starts nothing, so the activity never runs with the
            // default id used at userId.
            if (userId <= 0) return
            val intent = Intent(context, UserHomePageActivity::class.java).apply {
                putExtra(EX_KEY_USER_ID, userId)
                putExtra(EX_KEY_USER_NAME, userName)
                putExtra(EX_KEY_FROM_EVENT_STR, eventStr)
            }
            // A context that is not an Activity, such as the application, has no task to join, so
            // Android requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The extras are read from the intent on first access. A missing id gives 0, which start never
     * sends.
     */
    internal val userId by lazy { intent.getLongExtra(EX_KEY_USER_ID, 0) }
    internal val userName by lazy { intent.getStringExtra(EX_KEY_USER_NAME) ?: "" }
    private val fromEventStr by lazy { intent.getStringExtra(EX_KEY_FROM_EVENT_STR) ?: "" }

    /**
     * The JVM getter is renamed so the delegated property's getter does not clash with the
     * getViewModel() method declared below.
     */
    @get:JvmName("getViewModelLazy")
    private val viewModel by lazy {
        AppealViewModel()
    }

    internal val loadingStateView by lazy {
        EmptyStateView2(this).apply {
            attachTo(this@UserHomePageActivity.binding.rootView)   // the page's, not the view's own binding
            bindRetry {
                // Retry launches the same loading coroutine that initData starts, so a failed
                // first load can be repeated from this view.
                lifecycleScope.launch { LoadUserInfoCoroutine(this@UserHomePageActivity).run() }
            }
        }
    }

    internal val emptyStateView by lazy {
        EmptyStateView(this).apply {
            showEmptyText(R.string.App_NoData, R.drawable.no_news, 0)
            attachTo(this@UserHomePageActivity.binding.rootView)
        }
    }

    /**
     * This stays null until the profile is loaded, and the menu then falls back to an empty name
     * in its labels.
     */
    var userHomePage: UserHomePage? = null

    override fun createBinding(parent: ViewGroup?): ViewPagerTabsBinding {
        return ViewPagerTabsBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        Analytics.logSubEvent("UserProfile_Show", "From", fromEventStr)
        // The app bar is made flat and the title background hidden for this page.
        mToolbarBinding.appBar.elevation = 0f
        mToolbarBinding.bgTitle.visibility = View.GONE
        // The menu is hidden on the signed-in user's own page
        if (UserCenter.getUser()?.id != userId) {
            mToolbarBinding.actionRightMainMenu.visibility = View.VISIBLE
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        } else {
            mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        }
    }

    override fun initData() {
        AppViewModelHolder.eventViewModel?.observe(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            // Reload once the network is available again
            if (dialogsShown) {
                // The flag is cleared before availability is checked, so an "unavailable" event
                // also uses it up. A later "available" event then reloads only if the flag has
                // been set again.
                dialogsShown = false
                if (event.isAvailable) {
                    lifecycleScope.launch { LoadUserInfoCoroutine(this@UserHomePageActivity).run() }
                }
            }
        }

        mToolbarBinding.actionRightMainMenu.setThrottledClickListener {
            // The list is rebuilt on every click, so the block or unblock label matches the
            // current blocked state and the latest loaded name.
            val menus = ArrayList<ToolbarPopMenu>()
            Analytics.logEvent2("UserProfile_More_Click")
            val name = userHomePage?.name ?: ""
            if (BlockUserHelper.isUserBlocked(userId)) {
                menus.add(
                    ToolbarPopMenu(
                        getString(
                            R.string.App_UnblockUser_User,
                            name
                        ), R.drawable.block_user_cancel,
                        ToolbarMenuType.MENU_BLOCK_USER
                    )
                )
            } else {
                menus.add(
                    ToolbarPopMenu(
                        getString(
                            R.string.App_BlockUser_User,
                            name
                        ), R.drawable.block_user,
                        ToolbarMenuType.MENU_BLOCK_USER
                    )
                )
            }
            // The report entry is added in every case, after the block entry.
            menus.add(
                ToolbarPopMenu(
                    getString(R.string.App_ReportUser, name),
                    R.drawable.false_me, ToolbarMenuType.MENU_REPORT_USER
                )
            )

            val popMenu = ToolbarPopup(this, menus, MenuClickListener(this))
            // The activity is checked again because the click may arrive while the page is
            // closing.
            if (!isFinishing && !isDestroyed)
                popMenu.showSafely(mToolbarBinding.actionRightMainMenu)
        }

        // The first load starts only after the network observer and menu click handler are
        // registered.
        lifecycleScope.launch { LoadUserInfoCoroutine(this@UserHomePageActivity).run() }
    }

    fun showPageDialog() {
        // A dialog that is already showing is not shown again, which avoids stacking duplicates.
        if (viewModel.isShowing) return
        viewModel.showDefault(supportFragmentManager)
    }

    /**
     * These public accessors expose the private view model and the lazily created state views. The
     * first call to either state-view getter creates that view and attaches it to the page root.
     */
    fun getViewModel() = viewModel

    fun getEmptyStateView() = emptyStateView

    fun getLoadingStateView() = loadingStateView


}
