/*
 * Shows an inflated image-item layout as a full-width, content-height popup with a transparent
 * background that neither takes focus nor closes on outside touches. It closes through its close
 * button, or from a block run via launchWhenPaused on the owning activity's lifecycle scope. Each
 * path skips dismiss once the activity is finishing or destroyed.
 */
package app.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ImageItemBinding2
import app.util.launchWhenPaused
import app.util.setThrottledClickListener

class AdTipPop(private val activity: FragmentActivity) : BasePopup(activity) {
    var binding: ImageItemBinding2 = ImageItemBinding2.inflate(LayoutInflater.from(activity))

    init {
        binding.actionClose.setThrottledClickListener {
            dismiss()
        }
        contentView = binding.root
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.actionClose.setThrottledClickListener {
            if (!activity.isFinishing && !activity.isDestroyed) {
                dismiss()
            }
        }

        // Ties dismissal to the activity's lifecycle rather than to a user action.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                dismiss()
            }
        }
    }

    companion object {

    }
}
