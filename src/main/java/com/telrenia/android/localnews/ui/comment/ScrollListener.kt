/*
 * Shows a header frame of HomeFragmentBinding while a list is scrolled away from its top and hides
 * it again at the top. The check runs on every scroll callback and only for LinearLayoutManager.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeFragmentBinding
import com.telrenia.android.localnews.jp.R

class ScrollListener(private val binding: HomeFragmentBinding) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition =
                layoutManager.findFirstVisibleItemPosition()
            // An empty list reports -1, which also shows the frame. Each time the frame is shown,
            // its text collapses to two lines with the down arrow, the same collapsed state that
            // ToggleExpandListener uses.
            if (firstVisibleItemPosition != 0) {
                binding.contentFrame.visibility = View.VISIBLE
                binding.includedBar.contentText.maxLines = 2
                binding.shareButton.setImageResource(R.drawable.icon_line_arrow_lower_small)
            } else {
                binding.contentFrame.visibility = View.GONE
            }
        }
    }

}
