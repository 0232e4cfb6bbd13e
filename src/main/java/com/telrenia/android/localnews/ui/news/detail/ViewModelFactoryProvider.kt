/*
 * Picks a ViewModel factory lazily. Each invoke calls the owner producer and uses that owner's
 * default factory when it offers one, and otherwise uses the fragment's default factory.
 */
package com.telrenia.android.localnews.ui.news.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // For example, an owner that is a Fragment or ComponentActivity supplies its own default
        // factory, while a plain ViewModelStoreOwner falls back to the fragment's factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
