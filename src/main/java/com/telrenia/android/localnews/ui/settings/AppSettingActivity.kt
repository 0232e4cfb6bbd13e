package com.telrenia.android.localnews.ui.settings

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.bus.AppViewModelHolder
import app.comment2.DayNightSwitchListener
import app.home.jobs.CleanCacheJob
import app.home.jobs.MeViewModel
import app.home.jobs.NewsCacheFlowNews
import app.home.jobs.TempShareImageCache
import app.home.jobs.formatCacheSize
import app.home.jobs.glideCacheFlow
import app.news.list.BaseNotifyActivity
import app.ui.binding.ActivitySettingBinding
import app.ui.dialog.AppealViewModel
import app.util.AppDispatchers
import app.util.setThrottledClickListener
import app.util.showLoadingMessage
import com.telrenia.android.localnews.core.eventbus.MeFragmentRefreshTabBadge
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OtherAutoStartGuideActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The settings screen opened from the Me tab: language, interests, topics, notifications, dark
 * mode, browser mode, offline reading, blocked list, cache size and clean-up, auto start, about,
 * and sign out while an account is signed in.
 */
class AppSettingActivity : BaseNotifyActivity<ViewBinding>() {
    companion object {
        /** Asks the Me tab to redraw its badge once a settings red dot has been seen. */
        fun refreshTabBadge(activity: AppSettingActivity) {
            AppViewModelHolder.getEventViewModel()
                ?.post(false, MeFragmentRefreshTabBadge::class.java.name, MeFragmentRefreshTabBadge())
        }
    }

    internal val viewModel by viewModels<MeViewModel>()

    /** The loading dialog shown while the cache is cleaned; refreshUser dismisses it. */
    var clearCacheDialog: AppealViewModel? = null

    override fun createBinding(root: ViewGroup?): ViewBinding =
        ActivitySettingBinding.inflate(layoutInflater, root, false)

    override fun init() {
        setToolbarTitle(getString(R.string.App_Setting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        val binding = binding as ActivitySettingBinding
        // The red dots stay until their item has been clicked once (the two RedDot listeners).
        binding.languageItem.setBadgeVisible(!readFlag("languag_red_brade_click"))
        binding.preferenceItem.setBadgeVisible(!readFlag("preference_red_brade_click"))
        binding.darkModeItem.switch.isChecked = readFlag("DAY_NIGHT_MODE")
        binding.menu.menuItem12.isVisible = viewModel.isSignedIn()
        showCacheSize()
    }

    override fun initData() {
        val binding = binding as ActivitySettingBinding
        binding.languageItem.setThrottledClickListener(LanguageRedDotClickListener(binding, this))
        binding.preferenceItem.setThrottledClickListener(PreferenceRedDotClickListener(binding, this))
        binding.topicsItem.setThrottledClickListener { open(TopicsManagerActivity::class.java) }
        binding.notificationItem.setThrottledClickListener { NewsNotificationSettingsActivity.start(this, "Me") }
        binding.darkModeItem.switch.setOnCheckedChangeListener(DayNightSwitchListener(binding.darkModeItem))
        binding.browserModeItem.setThrottledClickListener { open(BrowserModeActivity::class.java) }
        binding.offlineItem.setThrottledClickListener { open(OfflineNewsActivity::class.java) }
        binding.blackListItem.setThrottledClickListener { open(BlackListActivity::class.java) }
        binding.rightTextItem.setThrottledClickListener {
            clearCacheDialog = AppealViewModel().apply { show(supportFragmentManager) }
            lifecycleScope.launch(AppDispatchers.errorHandler) { CleanCacheJob(viewModel).run() }
        }
        binding.autoStartItem.setThrottledClickListener { openAutoStartGuide() }
        binding.aboutItem.setThrottledClickListener { open(AboutActivity::class.java) }
        // Sign out: the account's sign-in client and the server session end; the Me tab hears RefreshUserEvent.
        binding.menu.menuItem12.setThrottledClickListener { viewModel.getGoogleSignInClient(this, false) }
        viewModel.loginResult.observe(this) {
            if (it == true) binding.menu.menuItem12.isVisible = false else showLoadingMessage(getString(R.string.App_Login_Sign_Out_Fail))
        }

        viewModel.cleanResult.observe(this) {
            if (it == true) {
                showCacheSize()
                lifecycleScope.launch(AppDispatchers.errorHandler) { refreshUser(this@AppSettingActivity) }
            }
        }
    }

    /** Shows the stored news, Glide's disk cache and the share images as one size. */
    private fun showCacheSize() {
        // Read on the main thread: the flows below run on IO, where a first read would make a second view model.
        val viewModel = viewModel
        lifecycleScope.launch(AppDispatchers.errorHandler) {
            combine(
                flow { NewsCacheFlowNews(viewModel)(this) },
                flow { viewModel.glideCacheFlow(this) },
                flow { TempShareImageCache(viewModel)(this) }
            ) { news, glide, share -> formatCacheSize(news + share, glide) }
                .flowOn(Dispatchers.IO)
                .collect(RightTextCollector(this@AppSettingActivity))
        }
    }

    /** The guide that fits the phone's maker; the guides read where they were opened from and the brand. */
    private fun openAutoStartGuide() {
        val brand = Build.MANUFACTURER.orEmpty()
        val guide = when (brand.lowercase()) {
            "huawei", "honor" -> HWAutoStartGuideActivity::class.java
            "oppo" -> OppoAutoStartGuideActivity::class.java
            else -> OtherAutoStartGuideActivity::class.java
        }
        startActivity(Intent(this, guide).putExtra("intent_from", "Settings").putExtra("intent_brand", brand))
    }

    private fun open(screen: Class<*>) = startActivity(Intent(this, screen))

    private fun readFlag(key: String): Boolean = try {
        MMKV.defaultMMKV().decodeBool(key, false)
    } catch (e: Exception) {
        e.toString()
        false
    }
}
