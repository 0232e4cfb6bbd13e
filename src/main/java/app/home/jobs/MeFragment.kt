/*
 * Runs the Me tab. Its views are built and wired in initViews and initListeners, and LiveData and
 * bus events are observed in initObserver. Each onResume redraws the user header, asks the view
 * model for the read count and runs the notice coroutine. showUser fills the header's text at
 * once, loads the avatar bitmap off the main thread, then hands it with the nickname's first
 * letter to MeAvatarUpdateCoroutine. The RefreshUserEvent observer also calls showUser, and the
 * NoticeBadgeEvent observer passes the unread count to MainActivity's Me badge.
 */
package app.home.jobs

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bus.observeEvent
import app.callbacks2.TabConfigStrategy
import app.network.api.UserCenter
import app.resources.BaseFragment
import app.ui.binding.MeFragmentBinding
import app.util.Analytics
import app.util.DateUtils
import app.util.HeaderResources
import app.util.setThrottledClickListener
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.FavorActivity
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Me tab: the user's header (avatar, nickname and join date, or the login while signed out),
 * the entries to favourites, reading history, my content, notices, settings and the VIP page, and
 * top news, reactions and posts in one pager below.
 */
class MeFragment : BaseFragment<MeFragmentBinding>() {

    val viewModel = MeViewModel()
    /**
     * True from onResume until onPause.
     */
    var resumed = false
    var lastReactionTime = 0L
    var lastPostTime = 0L

    override fun createBinding(): MeFragmentBinding = MeFragmentBinding.inflate(layoutInflater)

    override fun initViews() {
        // A null binding means the views are gone, so nothing is set up.
        val binding = binding ?: return
        binding.pager.adapter = HomePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // The pager's adapter is set first, because TabLayoutMediator.attach needs it to build the
        // tabs.
        TabLayoutMediator(binding.tabs, binding.pager, TabConfigStrategy(this)).attach()
    }

    override fun initListeners() {
        val binding = binding ?: return
        binding.tabs.addOnTabSelectedListener(TabSelectionListener(this))
        // The avatar, nickname and join date all lead to openUser.
        listOf(binding.avatar, binding.nameText, binding.timeText).forEach { it.setThrottledClickListener { openUser() } }
        binding.linearLayout1.setThrottledClickListener { open(FavorActivity::class.java) }
        binding.linearLayout2.setThrottledClickListener { open(ReadNewsActivity::class.java) }
        binding.linearLayout3.setThrottledClickListener { open(MyContentActivity::class.java) }
        binding.text8.setThrottledClickListener { open(NoticeActivity::class.java) }
        binding.icon4.setThrottledClickListener { open(AppSettingActivity::class.java) }
        // Both views open the VIP page with "Me" as the source.
        listOf(binding.animation, binding.text9).forEach { it.setThrottledClickListener { VipActivity.start(activity, "Me") } }
    }

    override fun initObserver() {
        viewModel.readCount.observe(viewLifecycleOwner) {
            // The text is built from the read-title string and the posted count.
            binding?.text5?.text = getString(R.string.App_Me_Read_Count, getString(R.string.App_Me_Read_Title), it)
        }
        viewLifecycleOwner.observeEvent<RefreshUserEvent>(minActiveState = Lifecycle.State.CREATED) { showUser() }
        // The unread notices (MeViewModel.showNoticeBadge) on the main screen's Me tab.
        viewLifecycleOwner.observeEvent<NoticeBadgeEvent>(minActiveState = Lifecycle.State.CREATED) { (activity as? MainActivity)?.updateMeBadge(it.num) }
    }

    override fun onResume() {
        super.onResume()
        // Set before showUser, so code run from the resume already sees the tab as resumed.
        resumed = true
        showUser()
        viewModel.getRead()
        // Uses the fragment's own scope rather than the view's, and starts anew on every resume.
        lifecycleScope.launch { MeNoticeNavigationCoroutine(this@MeFragment).run() }
    }

    override fun onPause() {
        // Cleared before the superclass pauses.
        resumed = false
        super.onPause()
    }

    fun trackTopNewsShow() {
        Analytics.logEventWithParam("TopNews_Show", "From", "Me_Topnews")
    }

    /** Signed out, the header opens the login (from Me); signed in, the profile edit. */
    private fun openUser() {
        if (viewModel.isSignedIn()) ModifyNickNameActivity.start(requireContext())
        else startActivity(LoginActivity.createIntent(requireContext(), true))
    }

    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    /** The header: the nickname and join date, or the login while signed out; the avatar, else the nickname's letter. */
    fun showUser() {
        val binding = binding ?: return
        val user = UserCenter.getUser()
        // A signed-in state with no stored user still shows the login texts.
        if (viewModel.isSignedIn() && user != null) {
            binding.nameText.text = user.name
            // joinTime is in seconds and Date takes milliseconds, hence the factor of 1000.
            binding.timeText.text = getString(R.string.App_Registration_Date, DateUtils.format(Date(user.joinTime * 1000), "yyyy/MM/dd"))
        } else {
            binding.nameText.text = getString(R.string.App_Me_Login)
            binding.timeText.text = getString(R.string.App_Login_Description, getString(R.string.App_Name))
        }
        // Without a user the background is chosen for id 0.
        binding.avatar.setBackgroundResource(HeaderResources.headerBackgroundFor(user?.id ?: 0L))
        val photo = user?.photo.orEmpty()
        // With no photo the old avatar is cleared at once, not only after the coroutine runs.
        if (photo.isEmpty()) binding.avatar.setImageDrawable(null)
        // The first character of the trimmed name, for example "  Ann" gives "A"; no user or a
        // blank name gives "".
        val nickname = user?.name.orEmpty().trim().take(1)
        // Launched in the view's scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val avatar = if (photo.isEmpty()) null else withContext(Dispatchers.IO) {
                // submit().get() blocks until Glide finishes, so it runs on IO; any failure yields
                // null, which is handled the same as having no photo.
                runCatching { Glide.with(NewsApplication.appContext()).asBitmap().load(photo).circleCrop().submit().get() }.getOrNull()
            }
            // The binding is read again because the view may have gone during the load; if it has,
            // the update is skipped.
            this@MeFragment.binding?.let { MeAvatarUpdateCoroutine(avatar, it, nickname).run() }
        }
    }
}
