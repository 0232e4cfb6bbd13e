/*
 * Returns the activity's default ViewModel provider factory, typed only as Any?, on each call.
 */
package com.telrenia.android.localnews.ui.splash

import androidx.activity.ComponentActivity

class ActivityViewModelFactoryGetter(private val activity: ComponentActivity) : () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
