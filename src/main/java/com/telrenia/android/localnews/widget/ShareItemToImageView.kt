/*
 * Builds a card from styled XML attributes: it reads an image resource, a label and an optional
 * tint, inflates its layout into itself and shows the image and label through the generated
 * binding. The values are applied once, in init. Assigning shareSrc or shareName later does not
 * update the views.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.jp.R
import app.ui.binding.NewsItemCardBinding
import app.attrs.AppStyleable

class ShareItemToImageView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private var binding: NewsItemCardBinding? = null

    var shareSrc: Int = 0
    var shareName: String = ""

    init {
        val array = context.obtainStyledAttributes(attrs, AppStyleable.ShareItemToImageView)
        shareSrc = array.getResourceId(1, 0)
        shareName = array.getString(0) ?: ""
        val imageTint = array.getColor(2, 0)
        array.recycle()
        val root = LayoutInflater.from(context).inflate(R.layout.view_share_item_to_image, this, false)
        addView(root)
        binding = NewsItemCardBinding.bind(root)
        // A tint of 0, the default, leaves the image without a color filter.
        if (imageTint != 0) {
            binding?.imageCover?.setColorFilter(imageTint)
        }
        binding?.imageCover?.setImageResource(shareSrc)
        binding?.textHeadline?.text = shareName
    }

}
