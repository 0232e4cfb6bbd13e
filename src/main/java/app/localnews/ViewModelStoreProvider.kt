/*
 * Returns the hosting activity's view model store, so view models kept there are shared at
 * activity scope.
 */
package app.localnews

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
