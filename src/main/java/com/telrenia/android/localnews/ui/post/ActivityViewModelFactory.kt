/*
 * Supplies the host activity's default ViewModel factory as a no-argument function, reading it
 * from the activity on each call.
 */
package com.telrenia.android.localnews.ui.post

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
