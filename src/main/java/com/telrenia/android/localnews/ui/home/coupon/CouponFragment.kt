package com.telrenia.android.localnews.ui.home.coupon

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import app.ui.binding.FragmentConsumeBinding
import app.resources.BaseFragment
import app.ui.listener.CallbackRelay
import ui.CategoryPagerAdapter
import ui.ClickAction
import ui.CouponViewModel
import app.util.Analytics
import app.util.increaseTouchSlop

class CouponFragment : BaseFragment<FragmentConsumeBinding>() {
    companion object {
        const val defaultIndex = 0
    }


    private val helper = CouponViewModel()
    val categories = ArrayList<ConsumeCategory>()
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var currentPage = 0

    override fun createBinding(): FragmentConsumeBinding =
        FragmentConsumeBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_consume,
                null,
                false
            )
        )

    override fun initViews() {
        binding?.let {
            it.pager.increaseTouchSlop()

            // The categories are replaced only when the stored array is non-empty, so an empty or
            // missing value keeps the previous list.
            helper.getArray<ConsumeCategory>("key_consume_category")?.also { temp ->
                if (temp.isNotEmpty()) {
                    categories.clear()
                    categories.addAll(temp)
                }
            }


            binding?.run {
                val couponAdapter =
                    CategoryPagerAdapter(
                        this@CouponFragment,
                        childFragmentManager,
                        viewLifecycleOwner.lifecycle
                    )
                pager.adapter = couponAdapter

                tabLayoutMediator =
                    TabLayoutMediator(tabLayout, pager, CallbackRelay(this@CouponFragment))
                tabLayoutMediator?.attach()

                // currentPage outlives onDestroyView, so a recreated view reopens on the last
                // selected tab without a scroll animation.
                pager.setCurrentItem(currentPage, false)
            }

            it.pager.setOffscreenPageLimit(1)
            it.pager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(y: Int) {
                        currentPage = y
                        try {
                            // The position may not match an entry in categories; any error is
                            // dropped so that analytics never disturbs paging.
                            Analytics.logEvent2("Home_${categories[y].name}_Show")
                        } catch (_: Throwable) {
                        }
                    }
                })
        }
    }

    override fun initListeners() {
        binding?.tvBack?.setOnClickListener(ClickAction(this, 0))
    }

    /**
     * The mediator is detached and the adapter cleared so nothing keeps the destroyed view's
     * pager, tabs or child fragments.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding?.pager?.adapter = null
    }
}
