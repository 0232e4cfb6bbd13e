/*
 * Supplies the given activity's default ViewModelProvider factory on demand as a no-argument
 * function, reading the factory from the activity at each call.
 */
package com.telrenia.android.localnews.ui.localevent

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
