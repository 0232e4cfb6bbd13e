/*
 * Supplies the activity's default ViewModelProvider.Factory as a function value, reading it on
 * each invoke rather than at construction.
 */
package com.telrenia.android.localnews.ui.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel工厂
 */
class DefaultViewModelFactoryGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
