/*
 * Function object returning the activity's current ViewModelStore each time it is invoked, not one
 * captured at construction.
 */
package com.telrenia.android.localnews.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
