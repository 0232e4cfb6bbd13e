/*
 * Supplies the hosting activity's default ViewModel factory for a fragment; calling it before the
 * fragment is attached throws, through requireActivity.
 */
package app.home.jobs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FragmentFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
