/*
 * Supplies the hosting activity's ViewModelStore, so view models obtained through it are scoped to
 * the activity rather than the fragment.
 */
package app.home.jobs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
