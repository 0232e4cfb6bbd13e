/*
 * Loads candidates in the calling coroutine, then binds a fresh ArrayList copy on the main thread.
 */
package com.telrenia.android.localnews.ui.election

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadCandidates(activity: ElectionCandidateMoreActivity) {
    val list = ElectionViewModel.loadCandidates()
    withContext(Dispatchers.Main) {
        activity.viewHolder.bindCandidates(ArrayList(list))
    }
}
