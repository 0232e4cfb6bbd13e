/*
 * Shows one permission setting row whose title, description, icon, icon background, icon tint and
 * initial checked state come from layout attributes. The binding property is created and attached
 * to this view before init runs, so init can fill it. updateCheckState swaps between the check
 * mark and the switch and restyles the icon. setOnCheckedChangeListener forwards the inner
 * switch's changes through a wrapper.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.telrenia.android.localnews.jp.R.styleable as AppStyleable
import app.ui.binding.ItemSettingsPermissionMenuBinding
import com.telrenia.android.localnews.jp.R
import app.comment2.OnCheckedChangeWrapper

class PermissionMenuItemView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {

    companion object {
        /**
         * Fallback for getResourceId. 0 is never a valid resource id, so getting it back means the
         * attribute was not set.
         */
        const val DEFAULT_VALUE = 0
    }

    private val binding = ItemSettingsPermissionMenuBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        context.obtainStyledAttributes(attributeSet, AppStyleable.PermissionMenuItemView).apply {
            try {
                binding.name.text = getString(4)
                binding.desc.text = getString(0)

                // Runs before the icon attributes below, so a set icon background and the tint
                // attribute override what updateCheckState just applied. For example, checked with
                // no tint attribute ends with the i1 tint, not white.
                updateCheckState(getBoolean(5, false))

                val iconSrc = getResourceId(1,
                    DEFAULT_VALUE)
                if (iconSrc != DEFAULT_VALUE) {
                    binding.menuIcon.setImageResource(iconSrc)
                }

                val iconBgSrc = getResourceId(2,
                    DEFAULT_VALUE)
                if (iconBgSrc != DEFAULT_VALUE) {
                    binding.llIcon.setBackgroundResource(iconBgSrc)
                }

                // The tint is always applied, falling back to color i1 when the attribute is
                // absent.
                val iconTintColor = getColor(
                    3,
                    ContextCompat.getColor(context, R.color.i1)
                )
                binding.menuIcon.setColorFilter(iconTintColor)

            } finally {
                recycle()
            }
        }
    }

    fun updateCheckState(checked: Boolean) {
        if (checked) {
            binding.checkState.isVisible = true
            binding.actionSwitch.isVisible = false
            binding.menuIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))
            binding.llIcon.setBackgroundResource(R.drawable.menu_icon_bg_c7)
        } else {
            binding.checkState.isVisible = false
            binding.actionSwitch.isVisible = true
            binding.menuIcon.setColorFilter(ContextCompat.getColor(context, R.color.i1))
            binding.llIcon.setBackgroundResource(R.drawable.menu_icon_bg_c2)
        }
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.switchCompat.setOnCheckedChangeListener(OnCheckedChangeWrapper(listener))
    }
}
