/*
 * Wraps a component activity as a no-argument function returning its ViewModelStore, looked up on
 * each call.
 */
package com.telrenia.android.localnews.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
