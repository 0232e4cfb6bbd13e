/*
 * Function object returning the activity's ViewModelStore, read at call time rather than at
 * construction.
 */
package com.telrenia.android.localnews.ui.share

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
