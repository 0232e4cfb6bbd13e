/*
 * Drives the subject search panel from the search box text. Each change first cancels any delayed
 * search. It then shows the hot list or the search list, depending on whether the trimmed input is
 * empty, and swaps the clear icon to match. Inputs longer than two characters schedule an
 * InstallTaskRunnable one second later on the edit view, so fast typing runs only the last query.
 * Shorter non-empty inputs clear the hot adapter instead.
 */
package com.telrenia.android.localnews.ui.post

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import app.ui.binding.SearchPanelBinding

import com.telrenia.android.localnews.jp.R

import tasks.InstallTaskRunnable

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class SearchTextWatcher(
    private val binding: SearchPanelBinding,
    private val activity: SelectSubjectActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trimmed, so input made only of whitespace counts as empty.
        val input = s?.trim()?.toString() ?: ""
        activity.pendingTask?.let {
            binding.editSearch.removeCallbacks(activity.pendingTask)
        }
        if (input.isEmpty()) {
            binding.tvHotTip.visibility = View.VISIBLE
            binding.listHot.visibility = View.VISIBLE
            binding.listSearch.visibility = View.GONE
            binding.imageClear.setImageResource(R.drawable.icon_search)
        } else {
            binding.tvHotTip.visibility = View.GONE
            binding.listHot.visibility = View.GONE
            binding.listSearch.visibility = View.VISIBLE
            binding.imageClear.setImageResource(R.drawable.ic_closed_black)
            if (input.length > 2) {
                // Replace any pending search and run the new one after a one second delay
                activity.pendingTask?.let {
                    binding.editSearch.removeCallbacks(activity.pendingTask)
                }
                // Kept on the activity so the next keystroke can remove it. For example, typing
                // "abc" and then "abcd" within a second runs only the "abcd" task.
                activity.pendingTask = InstallTaskRunnable(activity, input, 5)
                binding.editSearch.postDelayed(activity.pendingTask, 1000)
            } else {
                activity.lifecycleScope.launch(block = ClearSearchCoroutine(activity))
            }
        }
    }
}
