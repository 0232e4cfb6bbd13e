/*
 * Builds a tip popup from the CardText layout on the bg_radius12_c1 drawable, 20 dp narrower than
 * the screen. It neither takes focus nor closes on outside touches, and it dismisses itself when
 * launchWhenPaused fires. CloseClickAction runs its onCloseCallback and then dismisses it, and
 * DelayCloseCoroutine dismisses it after five seconds if the activity is still alive.
 */
package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.CardTextBinding
import app.dispatch.ScreenUtils
import app.util.dpToPx
import app.util.launchWhenPaused
import com.telrenia.android.localnews.jp.R

class SafeMapSwitchCityTipPop(private val activity: FragmentActivity) :
    BasePopup(activity) {

    var onCloseCallback: (() -> Unit)? = null
    override fun getActivity() = activity
    /**
     * Public, unlike the bindings of the other tips, and assigned in init before any caller can
     * reach it.
     */
    lateinit var binding: CardTextBinding

    companion object;

    init {
        binding = CardTextBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_radius12_c1))
        elevation = dpToPx(10).toFloat()
        width = ScreenUtils.getScreenWidth() - dpToPx(20).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        isFocusable = false
        contentReady = true

        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }
}
