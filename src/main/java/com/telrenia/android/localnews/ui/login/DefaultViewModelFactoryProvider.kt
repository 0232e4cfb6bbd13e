/*
 * Wraps a component activity as a no-argument function returning its default ViewModel factory,
 * read from the activity on each call.
 */
package com.telrenia.android.localnews.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
