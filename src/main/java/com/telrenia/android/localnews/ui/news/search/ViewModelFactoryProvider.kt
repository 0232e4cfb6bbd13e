/*
 * Wraps an activity so callers can fetch its default ViewModel factory lazily; each invocation
 * reads it again from the activity.
 */
package com.telrenia.android.localnews.ui.news.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(activity: ComponentActivity) : (() -> ViewModelProvider.Factory) {

    private val lambdaFunc = { activity.defaultViewModelProviderFactory }

    override fun invoke() = lambdaFunc.invoke()
}
