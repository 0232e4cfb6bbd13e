/*
 * Settings menu row that inflates its own layout and configures it from MenuItemView XML
 * attributes. The init block reads the title, icon, tint, divider and subtitle flags, and a state
 * mode that picks a trailing arrow or a toggle switch, then recycles the typed array. Setters
 * change the dividers and texts afterwards, and they ignore null text.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.SettingsRowBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.jp.R.styleable as AppStyleable

class MenuItemView(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    lateinit var binding: SettingsRowBinding

    init {
        // The layout is inflated detached and added by hand, so the binding wraps the inflated
        // child rather than this view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_settings_menu, this, false)
        addView(view)
        binding = SettingsRowBinding.bind(view)
        val typedArray = context.obtainStyledAttributes(attrs, AppStyleable.MenuItemView)
        try {
            binding.title.text = typedArray.getString(3)
            // Zero means unset for both the color and the icon resource, and a zero color leaves
            // the icon untinted.
            val color = typedArray.getColor(1, 0)
            val res = typedArray.getResourceId(0, 0)
            if (res != 0) {
                binding.icon.run {
                    setImageResource(res)
                    if (color != 0) {
                        imageTintList = ColorStateList.valueOf(color)
                    }
                    isVisible = true
                }
            } else {
                binding.icon.isVisible = false
            }
            // The bottom divider is shown unless the attribute says otherwise, and the subtitle is
            // hidden by default.
            binding.bottomDivider.isVisible =
                typedArray.getBoolean(5, true)
            binding.subtitle.isVisible = typedArray.getBoolean(4, false)
            // State 0 shows the arrow and hides the switch, state 1 does the reverse, and any
            // other value leaves both as inflated.
            val showState = typedArray.getInt(2, DEFAULT_STATE)
            if (showState == DEFAULT_STATE) {
                binding.arrow.isVisible = true
                binding.toggle.isVisible = false
            }
            if (showState == 1) {
                binding.arrow.isVisible = false
                binding.toggle.isVisible = true
            }
        } finally {
            typedArray.recycle()
        }


    }

    /**
     * Exposes the toggle so callers can read or observe its checked state.
     */
    val switch: SwitchCompat
        get() = binding.toggle

    fun setBadgeVisible(show: Boolean) = with(binding) {
        topDivider.isVisible = show
    }

    fun setUnderLineVisible(show: Boolean) = with(binding) {
        bottomDivider.isVisible = show
    }



    /**
     * A non-null string also makes the subtitle visible, while null leaves its text and visibility
     * untouched.
     */
    fun setRightText(str: String?) {
        if (str == null) {
            return
        }
        with(binding) {
            subtitle.isVisible = true
            subtitle.text = str
        }
    }

    fun setMenuText(str: String?) {
        if (str == null) {
            return
        }
        binding.title.text = str
    }





    companion object {
        const val DEFAULT_STATE = 0
    }
}
