package app.localnews

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Activity's default factory, matching the activity store; throws when detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
