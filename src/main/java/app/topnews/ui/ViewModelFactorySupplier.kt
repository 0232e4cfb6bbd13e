/*
 * Supplies a ViewModel factory: the produced owner's default factory when that owner provides one,
 * otherwise the fragment's own default factory.
 */
package app.topnews.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel 工厂提供者
 */
class ViewModelFactorySupplier(
    val ownerProducer: () -> Any,
    val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer runs on every call, and an owner that has no default factory falls through
        // to the fragment.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
