/*
 * Wraps an activity as a zero-argument function that returns its ViewModelStore only when invoked.
 */
package com.telrenia.android.localnews.ui.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(val activity: ComponentActivity) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Reads the property on every call; this class keeps no copy of the store.
        return activity.viewModelStore
    }
}
