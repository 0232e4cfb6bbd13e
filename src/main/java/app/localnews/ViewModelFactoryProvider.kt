/*
 * Supplies the default view model factory of the fragment's activity on each call; requireActivity
 * throws if the fragment is not attached.
 */
package app.localnews

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
