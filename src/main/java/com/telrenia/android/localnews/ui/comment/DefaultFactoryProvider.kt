/*
 * Function object returning the given activity's default ViewModel factory, read again on every
 * call.
 */
package com.telrenia.android.localnews.ui.comment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
