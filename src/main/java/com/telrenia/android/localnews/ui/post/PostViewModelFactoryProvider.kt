/*
 * Wraps an activity so callers can fetch its default ViewModel factory lazily; each invocation
 * reads it again.
 */
package com.telrenia.android.localnews.ui.post

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PostViewModelFactoryProvider(activity: ComponentActivity) : (() -> ViewModelProvider.Factory) {

    private val lambdaFunc = { activity.defaultViewModelProviderFactory }

    override fun invoke() = lambdaFunc.invoke()
}
