package app.localnews

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Hands out the activity's store, so fragments share activity-scoped view models.
 */
class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws when the fragment is not attached to an activity.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
