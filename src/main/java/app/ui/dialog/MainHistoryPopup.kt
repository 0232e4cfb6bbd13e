/*
 * Builds a full-width popup tip that drops down under an anchor view on the home screen. Tapping
 * anywhere on its content runs the stored callback and then dismisses the popup, while the close
 * icon only dismisses it. The popup is not focusable and outside touches do not dismiss it, so it
 * stays until one of those taps or an explicit dismiss.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.ui.binding.DialogMainHistoryTodayNewsBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.model.News

class MainHistoryPopup(val activity: FragmentActivity) : PopupWindow(activity) {

    val binding: DialogMainHistoryTodayNewsBinding

    /**
     * Invoked before dismissing on a content tap; when null, the tap only dismisses.
     */
    var onContentClick: (() -> Unit)? = null

    // The home screen sets the tap action under this name.
    var action: (() -> Unit)?
        get() = onContentClick
        set(value) { onContentClick = value }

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

        binding.root.setThrottledClickListener {
            onContentClick?.invoke()
            dismiss()
        }
    }

    /** Shows the tip under the home header's date; the tap action already holds the day's news. */
    @Suppress("UNUSED_PARAMETER")
    fun show(anchor: View, news: News) {
        showAsDropDown(anchor)
    }
}
