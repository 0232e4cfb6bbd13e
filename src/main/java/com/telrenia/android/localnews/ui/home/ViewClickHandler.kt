/*
 * Handles clicks on the preference page: it disables the clicked view on the main thread, then
 * asks the view model to update the activity's category, skipping the update when there is none.
 */
package com.telrenia.android.localnews.ui.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewClickHandler(
    private val activity: PreferenceActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.Main) { view.isEnabled = false }
            activity.newsCategory?.let { activity.getViewModel().updateCategory(it) }
        }
    }
}
