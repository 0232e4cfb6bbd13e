/*
 * Lets callers fetch the activity's ViewModelStore lazily; each invocation reads it again from the
 * activity.
 */
package com.telrenia.android.localnews.ui.news.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(activity: ComponentActivity) : (() -> ViewModelStore) {

    private val lambdaFunc = { activity.viewModelStore }

    override fun invoke() = lambdaFunc.invoke()
}
