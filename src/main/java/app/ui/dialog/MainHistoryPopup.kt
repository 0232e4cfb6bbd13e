package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.ui.binding.DialogMainHistoryTodayNewsBinding
import app.util.setThrottledClickListener

/**
 * Full-width popup that does not take focus and ignores outside touches.
 */
class MainHistoryPopup(val activity: FragmentActivity) : PopupWindow(activity) {

    val binding: DialogMainHistoryTodayNewsBinding

    var onContentClick: (() -> Unit)? = null

    init {
        binding = DialogMainHistoryTodayNewsBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root

        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        binding.ivClose.setThrottledClickListener {
            dismiss()
        }

        // A tap anywhere on the content runs the callback, then dismisses the popup.
        binding.root.setThrottledClickListener {
            onContentClick?.invoke()
            dismiss()
        }
    }
}
