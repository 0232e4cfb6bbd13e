/*
 * Builds a tip popup from the CityFollowTip layout on a transparent background. The popup neither
 * takes focus nor closes on outside touches, and it dismisses itself through launchWhenPaused on
 * the activity lifecycle.
 */
package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dispatch.ScreenUtils
import app.util.dpToPx
import app.util.launchWhenPaused
import app.ui.binding.CityFollowTipBinding
import com.telrenia.android.localnews.jp.R

class CityFollowTipPop(private val activity: FragmentActivity) : BasePopup(activity) {

    var onCloseCallback: (() -> Unit)? = null

    override fun getActivity() = activity

    private lateinit var binding: CityFollowTipBinding

    companion object;

    init {
        binding = CityFollowTipBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent))
        elevation = dpToPx(10).toFloat()
        // Leaves a 12 dp margin of the screen width; for example, if dpToPx(12) is 36 on a 1080 px
        // wide screen, the width is 1044 px.
        width = ScreenUtils.getScreenWidth() - dpToPx(12).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false
        isFocusable = false
        contentReady = true
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            dismiss()
        }
    }
}
