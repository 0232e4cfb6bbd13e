/*
 * Returns the activity's ViewModelStore whenever it is asked for it, as a lazy supplier.
 */
package com.telrenia.android.localnews.ui.home.weather

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
