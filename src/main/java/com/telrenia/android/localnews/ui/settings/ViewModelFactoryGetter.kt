/*
 * Supplies the activity's default ViewModelProvider.Factory as a function object, reading it each
 * time it is invoked rather than once at construction.
 */
package com.telrenia.android.localnews.ui.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
