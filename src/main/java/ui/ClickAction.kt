/*
 * One click listener serves two screens, selected by type. With 0, it finishes the activity that
 * hosts a CouponFragment. With any other value, it logs an auto-start guide event with location,
 * brand and OS release, then closes that activity without a transition.
 */
package ui

import android.os.Build
import android.view.View
import com.telrenia.android.localnews.ui.home.coupon.CouponFragment
import com.telrenia.android.localnews.ui.settings.guide.autostart.OtherAutoStartGuideActivity
import app.util.Analytics

class ClickAction(val receiver: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (receiver as CouponFragment).requireActivity().finish()
            }

            else -> {
                // The cast is unchecked, so a non-zero type must be paired with an
                // OtherAutoStartGuideActivity receiver.
                val activity = receiver as OtherAutoStartGuideActivity
                Analytics.logEvent(
                    "AutoStart_Permission_Guide_Float_Click",
                    "location", activity.location,
                    "Brand", activity.brand,
                    "SysVersion", Build.VERSION.RELEASE
                )
                activity.finish()
                // Passing 0 for both animations after finish suppresses the exit transition.
                activity.overridePendingTransition(0, 0)
            }
        }
    }

}
