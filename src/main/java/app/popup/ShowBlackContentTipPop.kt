/*
 * Shows a tip popup sized to its LinearItem content under an anchor view, and unlike the other
 * tips it is focusable. A throttled tap on the tv view runs onCloseCallback and then dismisses the
 * tip. A dismissal caused by the launchWhenPaused block does not run the callback.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LinearItemBinding
import app.util.dpToPx
import app.util.launchWhenPaused
import app.util.setThrottledClickListener as throttleClick
import com.telrenia.android.localnews.jp.R

class ShowBlackContentTipPop(private val activity: FragmentActivity) : BasePopup(activity) {

    var onCloseCallback: (() -> Unit)? = null
    override fun getActivity() = activity

    private lateinit var binding: LinearItemBinding

    companion object {
        // Shows the tip under the anchor; tapping it closes the tip and hands the anchor to onShow.
        fun showPop(activity: FragmentActivity, anchor: View, onShow: (View) -> Unit): ShowBlackContentTipPop {
            return ShowBlackContentTipPop(activity).apply {
                // The lambda captures anchor, so onShow later receives the same view the tip was
                // shown under.
                onCloseCallback = { onShow(anchor) }
                // Goes through the guarded one-argument override, so on a finishing or destroyed
                // activity the returned popup is never shown.
                showAsDropDown(anchor)
            }
        }
    }

    init {
        binding = LinearItemBinding.inflate(LayoutInflater.from(activity))
        binding.tv.throttleClick {
            onCloseCallback?.invoke()
            dismiss()
        }
        contentView = binding.root
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius10_c1))
        elevation = dpToPx(10).toFloat()
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        isFocusable = true
        contentReady = true
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }
}
