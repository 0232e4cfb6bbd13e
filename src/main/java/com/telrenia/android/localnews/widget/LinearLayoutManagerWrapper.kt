/*
 * LinearLayoutManager variant that turns off predictive item animations and swallows
 * IndexOutOfBoundsException thrown while laying out children.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWrapper : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * With false, RecyclerView skips the predictive pre-layout pass for appearing and disappearing
     * items.
     */
    override fun supportsPredictiveItemAnimations() = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // A caught exception ends this layout pass early and leaves it without a retry, instead of
        // crashing.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
