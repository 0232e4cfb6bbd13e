/*
 * Fixes the pager height to its first nonzero measured height and then unregisters itself; a
 * layout that measures zero leaves it registered.
 */
package com.telrenia.android.localnews.ui.election

import android.view.ViewTreeObserver
import app.ui.binding.ElectionHomeBinding

class HeightSyncListener(private val binding: ElectionHomeBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (binding.pager.measuredHeight > 0) {
            binding.pager.layoutParams.height = binding.pager.measuredHeight
            binding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
