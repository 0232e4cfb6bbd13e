package com.telrenia.android.localnews.ui.news.detail

import androidx.activity.result.ActivityResultCallback

/**
 * Back from the original (read-source) page: the bottom recommend dialog may show again.
 */
class ReadSourceResultCallback(private val fragment: NewsDetailBaseFragment<*>) : ActivityResultCallback<Unit> {
    override fun onActivityResult(result: Unit) {
        fragment.bottomDialogShown = false
    }
}
