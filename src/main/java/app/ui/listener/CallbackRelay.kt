/*
 * Labels each tab with the name of the coupon fragment's category at the same position, so the
 * list must cover every tab position.
 */
package app.ui.listener

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.ui.home.coupon.CouponFragment

class CallbackRelay(
    val target: Any,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (target as CouponFragment).categories.get(position).name
    }
}
