/*
 * Returns the ViewModelStore of the owner that ownerProducer yields, calling the producer on each
 * invoke so the owner is resolved only when needed.
 */
package app.topnews.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStore 供应商
 */
class ViewModelStoreSupplier(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
