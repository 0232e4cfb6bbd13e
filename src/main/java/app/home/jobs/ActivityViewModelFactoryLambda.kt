/*
 * Supplies the hosting activity's default ViewModel factory to fragment code; requireActivity
 * throws if the fragment is detached.
 */
package app.home.jobs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
