/*
 * A function object that returns the same Fragment it was built with on each call.
 */
package app.topnews.ui

import androidx.fragment.app.Fragment

/**
 * Fragment 供应商
 */
class ProviderFragmentSupplier(
    val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
