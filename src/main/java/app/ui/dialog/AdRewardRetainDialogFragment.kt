/*
 * Offers a rewarded ad as a way to continue. Tapping the open action logs a click and passes the
 * host activity to AdManager.showRewardAd, together with a NewsDetailPopup built around a fresh
 * flag and this dialog. The close action only dismisses. Showing the dialog logs an impression
 * first.
 */
package app.ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import ads.control.AdManager
import app.resources.BaseDialogFragment
import app.ui.binding.TwoTextBinding
import app.util.Analytics
import app.util.setThrottledClickListener
import kotlin.jvm.internal.Ref

class AdRewardRetainDialogFragment : BaseDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding =
        TwoTextBinding.inflate(LayoutInflater.from(context))


    override fun initListeners() {
        (binding as TwoTextBinding?)?.apply {
            actionOpen.setThrottledClickListener {
                activity?.let { c ->
                    Analytics.logEvent("NoAD_Continue_Click")
                    // A new flag is made for each tap, starting false, and is shared only with
                    // that tap's popup.
                    val consumed = Ref.BooleanRef()
                    AdManager.showRewardAd(
                        c,
                        NewsDetailPopup(c, consumed, this@AdRewardRetainDialogFragment)
                    )
                }
            }
            actionClose.setThrottledClickListener {
                dismiss()
            }
        }
    }

    override fun onShow(fragmentManager: FragmentManager) {
        Analytics.logEvent("NoAD_ContinuePop_Show")
        super.onShow(fragmentManager)
    }

    override fun initViews() {
    }
}
