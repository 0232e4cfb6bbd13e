/*
 * Coroutine body that switches MainActivity's bottom navigation to the local tab; it touches a
 * view, so it needs the main thread.
 */
package com.telrenia.android.localnews.ui

import app.ui.binding.MainBinding
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.CoroutineScope

class MainActivityLocalTabSelector(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.getViewBinding() as MainBinding).bottomNav.setSelectedItemId(R.id.navigation_local)
    }
}
