package app.home.jobs

import androidx.lifecycle.lifecycleScope
import app.callbacks2.TabConfigStrategy
import app.resources.BaseFragment
import app.ui.binding.MeFragmentBinding
import app.util.Analytics
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * The Me tab: top news, reactions and posts in one pager under the user's header.
 */
class MeFragment : BaseFragment<MeFragmentBinding>() {

    val viewModel = MeViewModel()
    var resumed = false
    var lastReactionTime = 0L
    var lastPostTime = 0L

    override fun createBinding(): MeFragmentBinding = MeFragmentBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = binding ?: return
        binding.pager.adapter = HomePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        TabLayoutMediator(binding.tabs, binding.pager, TabConfigStrategy(this)).attach()
    }

    override fun initListeners() {
        binding?.tabs?.addOnTabSelectedListener(TabSelectionListener(this))
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        lifecycleScope.launch { MeNoticeNavigationCoroutine(this@MeFragment).run() }
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    fun trackTopNewsShow() {
        Analytics.logEventWithParam("TopNews_Show", "From", "Me_Topnews")
    }
}
