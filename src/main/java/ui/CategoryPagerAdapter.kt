/*
 * Supplies a ViewPager2 with one ConsumeCategoryFragment per entry in the owning CouponFragment's
 * categories list, so both the page count and each page's content follow that list.
 */
package ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.home.coupon.CouponFragment

class CategoryPagerAdapter(
    val fragment: CouponFragment, manager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        val item = fragment.categories[position]
        item.name
        // Each page receives its category before it is returned, and the page uses that category
        // when it requests its coupons.
        return ConsumeCategoryFragment().also { it.category = item }
    }

    override fun getItemCount(): Int {
        return fragment.categories.size
    }
}
