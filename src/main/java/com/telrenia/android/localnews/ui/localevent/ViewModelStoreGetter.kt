/*
 * Supplies the given activity's ViewModelStore on demand as a no-argument function, reading it
 * from the activity at each call.
 */
package com.telrenia.android.localnews.ui.localevent

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
