/*
 * Card view that holds one optional touch callback, taking a touch flag and a Y position; each
 * setOnTouchCall call replaces the previous one.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class CustomCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    private var touchCallback: ((isTouch: Boolean, touchY: Int) -> Unit)? = null

    fun setOnTouchCall(call: (isTouch: Boolean, touchY: Int) -> Unit) {
        touchCallback = call
    }
}
