/*
 * Lazily supplies the host activity's default ViewModel factory, for view models shared at
 * activity scope.
 */
package app.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryGetter(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws when detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
