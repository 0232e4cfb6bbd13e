/*
 * Returns the hosting activity's ViewModelStore, so view models obtained through it share the
 * activity's scope.
 */
package app.home.jobs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
