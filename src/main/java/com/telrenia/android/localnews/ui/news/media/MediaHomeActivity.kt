/*
 * Shows one media outlet's home screen, started with a media id and an open-video flag passed as
 * intent extras. init starts loading that media, and initData wires observers that fill the
 * header, follow button, overflow menu and tabbed pager when the media arrives. The last loaded
 * media is kept in the media field. The follow-result observer and the follow and subscription bus
 * events change that field and redraw through updateFollowState and updateRightMenu. An id of 0
 * closes the screen before anything loads.
 */
package com.telrenia.android.localnews.ui.news.media

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import app.bus.observeEvent
import app.media.home.MediaDetailViewModel as MediaHomeViewModel
import app.media.home.MediaHomePagerAdapter as MediaPagerAdapter
import app.news.list.BaseNotifyActivity
import app.popup.ToolbarMenuType
import app.popup.ToolbarPopMenu
import app.popup.ToolbarPopup
import app.ui.binding.ContentPageBinding
import app.ui.binding.LayoutMediaHomeBinding
import app.ui.dialog.AppealViewModel
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.CalendarUtils
import app.util.TintUtils
import app.util.setThrottledClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.HistoryTodaySubscriptionEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsMedia

class MediaHomeActivity : BaseNotifyActivity<LayoutMediaHomeBinding>() {
    companion object {
        /**
         * The same keys are read back later: "intent_media" by mediaId and "intent_open_video"
         * when the pager is built, so renaming a key here needs the matching change there.
         */
        fun start(context: Context, mediaId: Int, openVideo: Boolean) {
            val toMedia = Intent(context, MediaHomeActivity::class.java)
            toMedia.putExtra("intent_media", mediaId)
            toMedia.putExtra("intent_open_video", openVideo)
            context.startActivity(toMedia)
        }
    }

    val viewModel by viewModels<MediaHomeViewModel>()
    /**
     * Lazy, so the intent is read only on first access; a missing intent and a missing extra both
     * give 0, which init treats as no media.
     */
    val mediaId by lazy {
        intent?.getIntExtra("intent_media", 0) ?: 0
    }
    /**
     * Created once per activity, so showPendingDialog checks isShowing on the same instance and
     * does not stack a second dialog.
     */
    val helper by lazy { AppealViewModel() }
    /**
     * Holds the last non-null value from mediaData; while it is null, the follow observer and both
     * bus handlers do nothing.
     */
    var media: NewsMedia? = null

    /**
     * For mediaType 2 it picks the icon and tint from CalendarUtils.isSubscribed(); both branches
     * end with the secondary button gone and its click listener cleared. It runs on every media
     * emission and on every HistoryTodaySubscriptionEvent.
     */
    private fun updateRightMenu(media: NewsMedia) {
        if (media.mediaType == 2) {
            binding.actionRightMainMenu2.setThrottledClickListener {
                showPendingDialog()
            }
            binding.actionRightMainMenu2.visibility = View.VISIBLE
            if (CalendarUtils.isSubscribed()) {
                binding.actionRightMainMenu2.setImageResource(R.drawable.authority_notify2)
                TintUtils.tint(binding.actionRightMainMenu2, R.color.c5)
            } else {
                binding.actionRightMainMenu2.setImageResource(R.drawable.authority_notify)
                TintUtils.tint(binding.actionRightMainMenu2, R.color.i1)
            }
            // Hidden again regardless of the setup above
            binding.actionRightMainMenu2.visibility = View.GONE
            binding.actionRightMainMenu2.setOnClickListener(null)
        } else {
            binding.actionRightMainMenu2.visibility = View.GONE
            binding.actionRightMainMenu2.setOnClickListener(null)
        }
    }

    fun showPendingDialog() {
        if (!helper.isShowing) {
            helper.show(supportFragmentManager)
        }
    }

    override fun init() {
        // 0 is the fallback from mediaId when the extra is absent, so the activity finishes
        // without calling loadMedia.
        if (mediaId == 0) {
            finish()
            return
        }
        binding.actionRightMainMenu.visibility = View.VISIBLE
        binding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        viewModel.loadMedia(mediaId)
    }

    override fun initData() {
        binding.ivBack.setThrottledClickListener { finish() }
        // The menu is rebuilt on each click, so the block or unblock label follows the current
        // BlockUserHelper state. The name falls back to an empty string if no media has loaded
        // yet. Both entries, the block toggle and report, format that name into their strings.
        binding.actionRightMainMenu.setThrottledClickListener {
            Analytics.logEvent("UserProfile_More_Click")
            val menuCommands = ArrayList<ToolbarPopMenu>()
            val name = viewModel.mediaData.value?.mediaName ?: ""
            if (BlockUserHelper.isMediaBlocked(mediaId)) {
                menuCommands.add(ToolbarPopMenu(
                    getString(R.string.App_UnblockUser_User, name),
                    R.drawable.block_user_cancel,
                    ToolbarMenuType.MENU_BLOCK_USER
                ))
            } else {
                menuCommands.add(ToolbarPopMenu(
                    getString(R.string.App_BlockUser_User, name),
                    R.drawable.block_user,
                    ToolbarMenuType.MENU_BLOCK_USER
                ))
            }
            menuCommands.add(ToolbarPopMenu(
                getString(R.string.App_ReportUser, name),
                R.drawable.false_news,
                ToolbarMenuType.MENU_REPORT_USER
            ))
            val toolbarPopup = ToolbarPopup(
                this@MediaHomeActivity, menuCommands,
                MediaMenuListener(this@MediaHomeActivity)
            )
            // The popup needs a live window, so it is not shown while the activity is finishing or
            // already destroyed.
            if (!isFinishing && !isDestroyed) {
                toolbarPopup.showSafely(binding.actionRightMainMenu)
            }
        }
        // Each non-null emission stores the media, logs the show event and renders the header
        // according to status. It then refreshes the right menu and rebuilds the tabs and pager.
        // Null emissions are ignored.
        viewModel.mediaData.observe(this, Observer { media ->
            media?.let {
                this.media = it
                Analytics.logEventWithParam("Discover_MediaHome_Show", "NewsName", it.mediaName)

                // Status 2: the media is offline
                if (it.status == 2) {
                    binding.llHeader.llyBody.visibility = View.GONE
                    Glide.with(binding.llHeader.ivMediaIcon)
                        .load(it.iconUrl).centerCrop()
                        .into(binding.llHeader.ivMediaIcon)
                    binding.llHeader.tvMediaName.text = it.mediaName
                    binding.llHeader.tvHomeUrl.text = it.homeUrl
                    binding.llHeader.llyFollow.setBackgroundResource(R.drawable.bg_radius17_i1_5)
                    binding.llHeader.ivFollow.visibility = View.GONE
                    binding.llHeader.tvFollow.text = getString(R.string.App_Media_Offline)
                } else {
                    binding.llHeader.llyBody.visibility = View.VISIBLE
                    Glide.with(binding.llHeader.ivMediaIcon)
                        .load(it.iconUrl).centerCrop()
                        .into(binding.llHeader.ivMediaIcon)
                    binding.llHeader.tvMediaName.text = it.mediaName
                    binding.llHeader.tvHomeUrl.text = it.homeUrl
                    binding.llHeader.tvAboutUs.text = it.about
                    binding.llHeader.tvContact.text = it.contact
                    val hasAbout = !TextUtils.isEmpty(it.about)
                    val hasContact = !TextUtils.isEmpty(it.contact)
                    // The body shows when at least one of about and contact is non-empty, and the
                    // divider only when both are. For example, about "x" and contact "" give a
                    // visible body with the about title and text shown, while the divider and
                    // contact rows are hidden.
                    binding.llHeader.llyBody.visibility =
                        if (hasAbout || hasContact) View.VISIBLE else View.GONE
                    binding.llHeader.tvAboutUsTitle.visibility = if (hasAbout) View.VISIBLE else View.GONE
                    binding.llHeader.tvAboutUs.visibility = if (hasAbout) View.VISIBLE else View.GONE
                    binding.llHeader.viewBodyLine.visibility = if (hasAbout && hasContact) View.VISIBLE else View.GONE
                    binding.llHeader.tvContactTitle.visibility = if (hasContact) View.VISIBLE else View.GONE
                    binding.llHeader.tvContact.visibility = if (hasContact) View.VISIBLE else View.GONE
                    updateFollowState(it, binding.llHeader)

                    binding.llHeader.ivFollow.visibility = View.VISIBLE
                    // A click only asks the view model to follow; the displayed state changes
                    // later, when followData emits.
                    binding.llHeader.llyFollow.setThrottledClickListener { _ ->
                        viewModel.follow(it)
                    }
                    // A null homeUrl does nothing. The ActivityNotFoundException catch keeps a
                    // device with no handler for the URL from crashing.
                    binding.llHeader.tvHomeUrl.setOnClickListener { _ ->
                        it.homeUrl?.let { url ->
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                }
                updateRightMenu(it)
                with(binding) {
                    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {}
                        override fun onTabUnselected(tab: TabLayout.Tab?) {}
                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })
                    // The adapter gets the activity, fragment manager and lifecycle, and
                    // offscreenPageLimit 1 keeps one neighbouring page alive. The mediator then
                    // titles each tab from getTabTitle by position.
                    pager.adapter = MediaPagerAdapter(this@MediaHomeActivity, supportFragmentManager, lifecycle)
                    pager.offscreenPageLimit = 1
                    TabLayoutMediator(tabLayout, pager, TabLayoutMediator.TabConfigurationStrategy {
                            tab, position -> tab.text = MediaPagerAdapter.getTabTitle(this@MediaHomeActivity, position) }).attach()
                    // When the open-video flag is set, the pager jumps straight to page 1 without
                    // animation.
                    intent?.let {if (it.getBooleanExtra("intent_open_video", false)) pager.setCurrentItem(1, false) }
                }
            }
        })
        // The emitted value is not read; each emission flips the local flag, so follow 0 becomes 1
        // and shows Following, while 1 or any other value becomes 0.
        viewModel.followData.observe(this, Observer {
            media?.let {
                it.follow = if (it.follow == 0) 1 else 0
                updateFollowState(it, binding.llHeader)
            }
        })
        // Unlike the toggle above, this sets follow directly from the event's isFollow, so it
        // stays correct however many times the event arrives.
        observeEvent<FollowEvent> { onFollowEvent ->
            media?.let {
                it.follow = if (onFollowEvent.isFollow) 1 else 0
                updateFollowState(it, binding.llHeader)
            }
        }
        observeEvent<HistoryTodaySubscriptionEvent> {
            media?.let { updateRightMenu(it) }
        }
    }

    /**
     * The binding parameter is the header layout and shadows the activity binding. Only follow ==
     * 1 counts as following; any other value selects nothing and shows the Follow label.
     */
    private fun updateFollowState(media: NewsMedia, binding: ContentPageBinding) {
        if (media.follow == 1) {
            binding.llyFollow.isSelected = true
            binding.ivFollow.isSelected = true
            binding.tvFollow.text = binding.tvFollow.context.getString(R.string.App_Following)
        } else {
            binding.llyFollow.isSelected = false
            binding.ivFollow.isSelected = false
            binding.tvFollow.text = binding.tvFollow.context.getString(R.string.App_Common_Follow)
        }
    }

    /**
     * The group argument is ignored, and the layout is inflated without a parent.
     */
    override fun createBinding(group: ViewGroup?): LayoutMediaHomeBinding {
        return LayoutMediaHomeBinding.inflate(layoutInflater)
    }

    /**
     * Returns false because the layout provides its own back button and menu buttons.
     */
    override fun hasToolbar(): Boolean {
        return false
    }

}
