/*
 * Click handler that expands or collapses the bar's content text and swaps the share button's
 * arrow icon to match.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import app.ui.binding.HomeFragmentBinding
import com.telrenia.android.localnews.jp.R

class ToggleExpandListener(private val binding: HomeFragmentBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        // Int.MAX_VALUE means expanded; any other limit, such as the two lines ScrollListener
        // sets, counts as collapsed.
        if (binding.includedBar.contentText.maxLines == Int.MAX_VALUE) {
            binding.includedBar.contentText.maxLines = 2
            binding.shareButton.setImageResource(R.drawable.icon_line_arrow_lower_small)
        } else {
            binding.includedBar.contentText.maxLines = Int.MAX_VALUE
            binding.shareButton.setImageResource(R.drawable.icon_line_arrow_upper_small)
        }
    }
}
