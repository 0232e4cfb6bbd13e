/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read at each call
 * rather than captured at construction.
 */
package com.telrenia.android.localnews.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
