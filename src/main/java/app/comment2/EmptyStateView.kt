/*
 * A full-size overlay that goes over a parent and shows either an empty message with an optionally
 * tinted icon or a tip with an action button. attachTo puts it on screen. showEmptyText and
 * showActionTip each switch which of the label and the button is visible, so the last call decides
 * what shows. The alias methods forward to these, and setOnRetryListener makes the whole view
 * clickable through a throttled listener.
 */
package app.comment2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.ui.binding.ActionRowBinding
import com.telrenia.android.localnews.jp.R
import app.util.ImageTinter
import app.util.setThrottledClickListener

class EmptyStateView constructor(context: Context) : FrameLayout(context, null, 0) {
    var binding: ActionRowBinding =
        ActionRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Adds the view at index 0, the bottom of the parent's drawing order, sized to fill the
     * parent. bringToFront then lifts it above the other children. With a null parent, nothing is
     * added.
     */
    fun attachTo(parent: ViewGroup?) {
        parent?.addView(
            this,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        bringToFront()
    }

    fun showEmptyText(@StringRes textRes: Int, iconRes: Int, colorRes: Int) {
        binding.actionButton.isVisible = false
        binding.iconImage.setImageResource(iconRes)
        // A colorRes of DEFAULT_FLAG (0) keeps the icon's own colors. Any other value is passed as
        // a color resource to tint it.
        if (colorRes != DEFAULT_FLAG) {
            ImageTinter.tintWithColorRes(binding.iconImage, colorRes)
        }
        binding.labelText.isVisible = true
        binding.labelText.text = context.getString(textRes)
    }

    fun showActionTip(
        @StringRes textRes: Int,
        iconRes: Int,
        onclickListener: () -> Unit
    ) {
        binding.actionButton.isVisible = true
        binding.iconImage.setImageResource(iconRes)
        binding.labelText.isVisible = false
        // The button's icon is always this drawable. iconRes only goes to iconImage.
        binding.actionButton.setIconResource(R.drawable.icon_line_add)
        binding.actionButton.text = context.getString(textRes)
        binding.actionButton.setThrottledClickListener(TipClickListener(onclickListener))
    }

    fun setTipTxt(@StringRes textRes: Int) {
        binding.labelText.setText(textRes)
    }

    // The screens call these under other names too.
    fun attach(parent: ViewGroup?) = attachTo(parent)

    fun show(@StringRes textRes: Int, iconRes: Int, colorRes: Int) = showEmptyText(textRes, iconRes, colorRes)

    fun setContent(@StringRes textRes: Int, iconRes: Int, colorRes: Int) = showEmptyText(textRes, iconRes, colorRes)

    fun setEmptyInfo(@StringRes textRes: Int, iconRes: Int, colorRes: Int) = showEmptyText(textRes, iconRes, colorRes)

    /**
     * Kotlin picks between the two show overloads by the third argument: an Int color calls
     * showEmptyText, and a lambda calls showActionTip.
     */
    fun show(@StringRes textRes: Int, iconRes: Int, onclickListener: () -> Unit) =
        showActionTip(textRes, iconRes, onclickListener)

    /** A tap anywhere on the empty view retries (the coupon list without network). */
    fun setOnRetryListener(onRetry: () -> Unit) = setThrottledClickListener(TipClickListener(onRetry))

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
