/*
 * Shows a share option as an icon, a label and a divider, configured from styled attributes with
 * the divider shown by default. The three public fields hold the state, and refreshViews copies
 * them into the binding. Code that assigns the fields directly must call refreshViews afterwards;
 * updateLineVisible and setInfo already do. setInfo copies another item's icon, label and divider
 * flag but not its tint, which only init applies.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.telrenia.android.localnews.jp.R
import app.ui.binding.ImageTextDividerBinding
import app.attrs.AppStyleable

class ShareItemView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private var binding: ImageTextDividerBinding? = null

    var shareSrc: Int = 0
    var shareName: String = ""
    var shareIsShowLine: Boolean = true

    init {
        val array = context.obtainStyledAttributes(attrs, AppStyleable.ShareItemView)
        shareSrc = array.getResourceId(2, 0)
        shareName = array.getString(1) ?: ""
        val imageTint = array.getColor(3, 0)
        shareIsShowLine = array.getBoolean(0, true)
        array.recycle()
        val root = LayoutInflater.from(context).inflate(R.layout.view_share_item, this, false)
        addView(root)
        binding = ImageTextDividerBinding.bind(root)
        // A tint of 0, the default, leaves the icon without a color filter.
        if (imageTint != 0) {
            binding?.image?.setColorFilter(imageTint)
        }
        refreshViews()
    }

    fun updateLineVisible(isShowLine: Boolean) {
        shareIsShowLine = isShowLine
        refreshViews()
    }

    fun refreshViews() {
        binding?.apply {
            image.setImageResource(shareSrc)
            text.text = shareName
            divider.isVisible = shareIsShowLine
        }
    }

    /**
     * Makes this item show the same content as another item, for example to mirror an entry.
     */
    fun setInfo(other: ShareItemView) {
        this.shareSrc = other.shareSrc
        this.shareName = other.shareName
        this.shareIsShowLine = other.shareIsShowLine
        refreshViews()
    }

}
