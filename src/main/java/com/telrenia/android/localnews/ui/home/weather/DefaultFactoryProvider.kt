/*
 * Returns the activity's default ViewModel factory whenever it is asked for one, as a lazy
 * supplier.
 */
package com.telrenia.android.localnews.ui.home.weather

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
