/*
 * Resolves a ViewModelStore by calling the owner producer on each invoke, so the owner is looked
 * up when the store is needed rather than at construction.
 */
package com.telrenia.android.localnews.ui.news.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
