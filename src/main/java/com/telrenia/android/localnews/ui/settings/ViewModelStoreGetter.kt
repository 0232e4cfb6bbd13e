/*
 * Returns the given activity's ViewModelStore each time it is invoked, so the store is read at
 * call time rather than captured at construction.
 */
package com.telrenia.android.localnews.ui.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModel存储
 */
class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
