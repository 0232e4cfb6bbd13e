/*
 * Supplies the host activity's ViewModelStore as a no-argument function, reading it afresh each
 * time it is invoked.
 */
package com.telrenia.android.localnews.ui.post

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
