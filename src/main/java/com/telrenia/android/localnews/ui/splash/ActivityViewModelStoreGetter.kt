/*
 * Returns the activity's ViewModelStore from a no-argument function, reading it from the activity
 * on every call.
 */
package com.telrenia.android.localnews.ui.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
