/*
 * Function object that reads the activity's default ViewModel factory each time it is invoked, not
 * once at construction.
 */
package com.telrenia.android.localnews.ui.share

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
